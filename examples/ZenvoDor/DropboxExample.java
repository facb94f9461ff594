/*
 * Runs the driver end to end from main: a full listing of the Files table, one UpdateResource call
 * that sets a status property on a single path, then a second listing so the change shows beside
 * the first. Each listing page is a fresh DropboxFileListing configured through RequestSettings.
 * The page token one page writes is fed into the next call.
 */
package ZenvoDor;

import java.util.Arrays;

/**
 * Lists the files, sets a property on one of them and lists them again, against the Dropbox API
 * at the address given by the system property zenvodor.api.url (the stand-in, see the README).
 */
public class DropboxExample
{
    public static void main(String[] args) throws Exception {
        listFiles();
        ProcedureContext proc = new ProcedureContext();
        proc.set("path", "/docs/a.txt");
        proc.set("template_id", "ptid:1");
        // AddorUpdateFields is a JSON array of name/value objects, passed as one string.
        proc.set("AddorUpdateFields", "[{\"name\":\"status\",\"value\":\"done\"}]");
        new UpdateResourceProcedure().execute(proc);
        System.out.println("UpdateResource /docs/a.txt status=done, success: " + proc.getOutput("success"));
        listFiles();
    }

    /** Prints the files, page after page. */
    static void listFiles() throws ProviderException {
        // A null token makes the first call start from the beginning; the loop ends once a page
        // writes no next token.
        String token = null;
        do {
            ResourceSearchQuery query = new ResourceSearchQuery();
            query.setTable(new TableName("Files"));
            DropboxFileListing listing = list(query, token);
            for (DataRow row : listing.rowSink.getRows()) {
                System.out.println(describe(row));
            }
            // The next page's token is read from what the listing wrote; passing it back into list
            // is what moves the loop forward.
            token = listing.resultWriter.getWritten();
        } while (token != null);
    }

    /** A file's path, its folder's id and its properties as name=value. */
    static String describe(DataRow row) {
        StringBuilder line = new StringBuilder(row.getValue("displaypath") + "  ParentId=" + row.getValue("ParentId"));
        String[] names = row.matchColumns("property_groups_*_name");
        // The names come from a HashMap key set, whose order is unspecified, so sorting keeps the
        // output stable; the sort is by text, so index 10 comes before index 2.
        Arrays.sort(names);
        for (String name : names) {
            // Each name column is paired with its value column by text replacement, e.g.
            // property_groups_0_name is read with property_groups_0_value.
            line.append("  ").append(row.getValue(name)).append('=').append(row.getValue(name.replace("_name", "_value")));
        }
        return line.toString();
    }

    /** One call of a listing of the query's table, recursive, given the token of the call before. */
    static DropboxFileListing list(ResourceSearchQuery query, String token) throws ProviderException {
        RequestSettings settings = new RequestSettings();
        settings.setQuery(query);
        settings.set("IncludeSubDirectories", "true");
        // The token of the previous call, null on the first page.
        settings.set("pagetoken", token);
        DropboxFileListing listing = new DropboxFileListing();
        listing.configure(settings);
        listing.execute();
        return listing;
    }
}
