/*
 * Checks how ResourceSearchQuery turns a table and its conditions into a Dropbox API endpoint and
 * a JSON body. It also provides the query, where and members helpers that DropboxFileListingTest
 * reuses. Conditions go in through addCondition the way a parser passes them, with filterability
 * carried by column properties.
 */
package ZenvoDor;

import static ZenvoDor.ComparisonOperator.EQUAL;
import static ZenvoDor.ComparisonOperator.IN;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class ResourceSearchQueryTest
{
    static ResourceSearchQuery query(String table) {
        ResourceSearchQuery query = new ResourceSearchQuery();
        query.setTable(new TableName(table));
        return query;
    }

    /** Hands a condition over as a parser would; a column without API name is not filterable. */
    static boolean where(QueryBuilder query, String column, String apiName, ComparisonOperator op, String... values)
            throws DriverException {
        Operand left = new Operand();
        left.column = new ColumnInfo(column, column);
        // filterable is "true" just when an API name is given, and filtername carries that name.
        left.column.setProperty("other:filterable", String.valueOf(apiName != null));
        left.column.setProperty("other:filtername", apiName);
        left.value = apiName;
        Operand right = new Operand();
        // The right side holds the first value alone and the whole list for IN.
        right.value = values[0];
        right.values = List.of(values);
        return query.addCondition(op, left, right, false);
    }

    static ResourceSearchQuery members(ComparisonOperator op, String... ids) throws DriverException {
        ResourceSearchQuery query = query("SharedMembers");
        where(query, "ResourceId", "resource_id", op, ids);
        return query;
    }

    static String body(ResourceSearchQuery query) throws DriverException {
        return query.toJson(false, false, false, false, true);
    }

    static void assertRequest(String endpoint, String body, ResourceSearchQuery query) throws DriverException {
        // The endpoint is checked only as a prefix, since the member endpoints go on past the
        // question mark.
        assertTrue(query.getEndpoint().startsWith(endpoint), endpoint);
        assertEquals(body, body(query));
    }

    @Test
    void listFolderBodies() throws Exception {
        ResourceSearchQuery query = query("Files");
        assertTrue(where(query, "Path", "path", EQUAL, "/docs"));
        // A path filter gives a body with only the path, without the recursive key.
        assertRequest("files/list_folder", "{\"path\":\"/docs\"}", query);
        query = query("Files");
        // With no filter, the path is empty and recursive is false until setRecursive changes it.
        assertEquals("{\"path\":\"\",\"recursive\":false}", body(query));
        query.setRecursive(true);
        assertEquals("{\"path\":\"\",\"recursive\":true}", body(query));
        // The DeletedResources table adds include_deleted to the same body.
        assertEquals("{\"path\":\"\",\"recursive\":false,\"include_deleted\":true}", body(query("DeletedResources")));
    }

    @Test
    void sharedMembersEndpointFollowsTheResourceId() throws Exception {
        // An id with the id: prefix goes to file members, IN over several ids to the batch form
        // with a files array, and a plain 123 to folder members as shared_folder_id.
        assertRequest("sharing/list_file_members?", "{\"file\":\"id:abc\"}", members(EQUAL, "id:abc"));
        assertRequest("sharing/list_file_members/batch?", "{\"files\":[\"id:a\",\"id:b\"]}", members(IN, "id:a", "id:b"));
        assertRequest("sharing/list_folder_members?", "{\"shared_folder_id\":\"123\"}", members(EQUAL, "123"));
        assertEquals("A filter on ResourceId is required for the SharedMembers table",
                assertThrows(DriverException.class, () -> query("SharedMembers").getEndpoint()).getMessage());
        ResourceSearchQuery markerOnly = query("SharedMembers");
        markerOnly.setFileIds(List.of("batch"));
        // getBatchIds puts a comma after each id, so the single id "batch" gives "batch,".
        assertEquals("batch,", markerOnly.getBatchIds());
    }

    @Test
    void unfilterableConditionsAndUnknownTemplates() throws Exception {
        // A column without an API name is not taken as a filter, so addCondition returns false.
        assertFalse(where(query("Files"), "Name", null, EQUAL, "a.txt"));
        assertEquals("select is not supported by this table",
                assertThrows(DriverException.class, () -> query("Nothing").getEndpoint()).getMessage());
        ResourceSearchQuery delete = query("Files");
        // Files has no endpoint for a DELETE statement.
        delete.statementType = "DELETE";
        assertThrows(DriverException.class, delete::getEndpoint);
    }
}
