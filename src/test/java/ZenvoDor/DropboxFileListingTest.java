/*
 * Runs DropboxFileListing against a local DropboxStub, started once for the class and published
 * through the zenvodor.api.url system property. Each test builds a query with
 * ResourceSearchQueryTest's helpers, fetches one page with DropboxExample.list and reads the
 * emitted rows from the listing's row sink. Whatever the result writer holds afterwards is the
 * token for the next page; null means the last page. The cases cover file and link paging,
 * listings limited to one kind, shared members of a file, a batch and a folder, and the 409 status
 * for unknown targets.
 */
package ZenvoDor;

import static ZenvoDor.ComparisonOperator.EQUAL;
import static ZenvoDor.ComparisonOperator.IN;
import static ZenvoDor.DropboxExample.list;
import static ZenvoDor.ResourceSearchQueryTest.members;
import static ZenvoDor.ResourceSearchQueryTest.query;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DropboxFileListingTest
{
    static DropboxStub stub;

    @BeforeAll
    static void startStub() throws Exception {
        stub = DropboxStub.start(0);
        // Set before any test runs, so every listing built in this class points at the stub.
        System.setProperty("zenvodor.api.url", stub.url());
    }

    @AfterAll
    static void stopStub() {
        stub.stop();
    }

    /** Each row emitted as the values of the columns, comma separated. */
    static List<String> values(DropboxFileListing listing, String... columns) {
        // A missing value becomes the text "null" through String.valueOf, as in "/readme.md,null".
        return listing.rowSink.getRows().stream().map(row -> Stream.of(columns).map(row::getValue)
                .map(String::valueOf).collect(Collectors.joining(","))).collect(Collectors.toList());
    }

    /**
     * Starts with a null token and keeps passing each page's written token until a page writes
     * none. Rows of all pages are joined in order.
     */
    static List<String> allPages(String table, String... columns) throws Exception {
        List<String> rows = new ArrayList<String>();
        String token = null;
        do {
            DropboxFileListing listing = list(query(table), token);
            rows.addAll(values(listing, columns));
            token = listing.resultWriter.getWritten();
        } while (token != null);
        return rows;
    }

    @Test
    void filesWithTheirParentIdsPageByPage() throws Exception {
        DropboxFileListing first = list(query("Files"), null);
        // The first page holds three files; each row carries the id of its parent folder.
        assertEquals(List.of("/docs/a.txt,id:f-docs", "/docs/b.txt,id:f-docs", "/docs/Reports/q1.csv,id:f-reports"),
                values(first, "displaypath", "ParentId"));
        // Passing the first page's token switches the request to the continue endpoint.
        DropboxFileListing next = list(query("Files"), first.resultWriter.getWritten());
        assertTrue(next.url.endsWith("/2/files/list_folder/continue"));
        // A file at the root has no parent id, shown as null, and this page writes no token, so it
        // is the last.
        assertEquals(List.of("/photos/cat.jpg,id:f-photos", "/readme.md,null"), values(next, "displaypath", "ParentId"));
        assertNull(next.resultWriter.getWritten());
    }

    @Test
    void linksOfEachKindPageAfterTheLastUrl() throws Exception {
        DropboxFileListing first = list(query("FileLinks"), null);
        assertEquals(List.of("a.txt,id:f-docs", "b.txt,id:f-docs", "cat.jpg,id:f-photos"), values(first, "name", "ParentId"));
        String token = first.resultWriter.getWritten();
        // The link token starts with the last link's URL and a pipe, so the next page resumes
        // after that link.
        assertTrue(token.startsWith("https://db.example/s/l5|"), token);
        assertEquals(List.of("readme.md"), values(list(query("FileLinks"), token), "name"));
        // Folder links come back through allPages on their own, with no file links mixed in.
        assertEquals(List.of("docs", "photos"), allPages("FolderLinks", "name"));
    }

    @Test
    void otherListingsGiveOnlyTheirKind() throws Exception {
        assertEquals(List.of("/docs", "/docs/Reports", "/photos"), allPages("Folders", "displaypath"));
        assertEquals(List.of("/docs/old.txt"), allPages("DeletedResources", "displaypath"));
        assertEquals(List.of("id:r1", "id:r2"), allPages("SharedFiles", "id"));
        assertEquals(List.of("docs,123"), allPages("SharedFolders", "name", "resourceid"));
        // A nested field is named by its path, here event_type_.tag.
        assertEquals(List.of("file_add", "shared_link_create"), allPages("Events", "event_type_.tag"));
    }

    @Test
    void sharedMembersOfAFileABatchAndAFolder() throws Exception {
        // An EQUAL filter on a file id lists that file's members; the invitee has no member id, so
        // it shows null.
        assertEquals(List.of("dbid:ann,owner,id:a,file,ann@example.com,user", "null,viewer,id:a,file,carl@example.com,invitee"),
                values(list(members(EQUAL, "id:a"), null), "MemberId", "AccessType", "ResourceId", "ResourceType", "Email", "MemberType"));
        // IN over two ids takes the batch request, and each member row is tagged with the file it
        // belongs to.
        assertEquals(List.of("id:a,ann@example.com", "id:a,carl@example.com", "id:b,ann@example.com", "id:b,bob@example.com"),
                values(list(members(IN, "id:a", "id:b"), null), "ResourceId", "Email"));
        // An id without the id: prefix is treated as a shared folder, so its rows say folder.
        assertEquals(List.of("dbid:ann,123,folder,user", "dbid:bob,123,folder,user", "null,123,folder,invitee"),
                values(list(members(EQUAL, "123"), null), "MemberId", "ResourceId", "ResourceType", "MemberType"));
    }

    @Test
    void unknownPathOrIdAnswers409() throws Exception {
        ResourceSearchQuery path = query("Files");
        ResourceSearchQueryTest.where(path, "Path", "path", EQUAL, "/nowhere");
        for (ResourceSearchQuery query : List.of(path, members(EQUAL, "id:nothing"))) {
            // The stub answers 409 for an unknown path or id, and the listing raises a
            // DriverException whose code is that status.
            assertEquals("409", assertThrows(DriverException.class, () -> list(query, null)).getCode());
        }
    }
}
