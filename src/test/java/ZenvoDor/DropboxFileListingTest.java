package ZenvoDor;

import static ZenvoDor.ComparisonOperator.EQUAL;
import static ZenvoDor.ComparisonOperator.IN;
import static ZenvoDor.DropboxExample.list;
import static ZenvoDor.ResourceSearchQueryTest.query;
import static ZenvoDor.ResourceSearchQueryTest.where;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        System.setProperty("zenvodor.api.url", stub.url());
    }

    @AfterAll
    static void stopStub() {
        stub.stop();
    }

    /** The rows of all pages, each as the values of the columns, comma separated. */
    static List<String> listAll(String table, String... columns) throws Exception {
        List<String> rows = new ArrayList<String>();
        String token = null;
        do {
            DropboxFileListing listing = list(query(table), token);
            rows.addAll(values(listing.rowSink.getRows(), columns));
            token = listing.resultWriter.getWritten();
        } while (token != null);
        return rows;
    }

    static List<String> values(List<DataRow> rows, String... columns) {
        return rows.stream().map(row -> Stream.of(columns).map(row::getValue).map(String::valueOf)
                .collect(Collectors.joining(","))).collect(Collectors.toList());
    }

    @Test
    void filesComeWithTheirParentIdsPageByPage() throws Exception {
        DropboxFileListing first = list(query("Files"), null);
        assertEquals(List.of("/docs/a.txt,id:f-docs", "/docs/b.txt,id:f-docs", "/docs/Reports/q1.csv,id:f-reports"),
                values(first.rowSink.getRows(), "displaypath", "ParentId"));
        DropboxFileListing next = list(query("Files"), first.resultWriter.getWritten());
        assertTrue(next.url.endsWith("/2/files/list_folder/continue"));
        assertEquals(List.of("/photos/cat.jpg,id:f-photos", "/readme.md,null"),
                values(next.rowSink.getRows(), "displaypath", "ParentId"));
        assertNull(next.resultWriter.getWritten());
    }

    @Test
    void foldersAndDeletedResources() throws Exception {
        assertEquals(List.of("/docs", "/docs/Reports", "/photos"), listAll("Folders", "displaypath"));
        assertEquals(List.of("/docs/old.txt,deleted"), listAll("DeletedResources", "displaypath", ".tag"));
    }

    @Test
    void linksOfEachKindPageWithoutRepeatingTheLastUrl() throws Exception {
        DropboxFileListing first = list(query("FileLinks"), null);
        assertEquals(List.of("a.txt,id:f-docs", "b.txt,id:f-docs", "cat.jpg,id:f-photos"),
                values(first.rowSink.getRows(), "name", "ParentId"));
        String token = first.resultWriter.getWritten();
        assertTrue(token.startsWith("https://www.dropbox.com/s/l5/cat.jpg|"), token);
        assertEquals(List.of("readme.md"), values(list(query("FileLinks"), token).rowSink.getRows(), "name"));
        assertEquals(List.of("docs", "photos"), listAll("FolderLinks", "name"));
    }

    @Test
    void sharedItemsWithIdAndEventsWithTimestamp() throws Exception {
        assertEquals(List.of("id:r1", "id:r2"), listAll("SharedFiles", "id"));
        assertEquals(List.of("docs,123"), listAll("SharedFolders", "name", "resourceid"));
        assertEquals(List.of("file_add", "shared_link_create"), listAll("Events", "event_type_.tag"));
    }

    @Test
    void sharedMembersOfAFileABatchAndAFolder() throws Exception {
        String[] columns = {"MemberId", "AccessType", "ResourceId", "ResourceType", "Email", "MemberType"};
        ResourceSearchQuery file = query("SharedMembers");
        where(file, "ResourceId", "resource_id", EQUAL, "id:a");
        assertEquals(List.of("dbid:ann,owner,id:a,file,ann@example.com,user", "null,viewer,id:a,file,carl@example.com,invitee"),
                values(list(file, null).rowSink.getRows(), columns));

        ResourceSearchQuery batch = query("SharedMembers");
        where(batch, "ResourceId", "resource_id", IN, "id:a", "id:b");
        assertEquals(List.of("ann@example.com,id:a,user", "carl@example.com,id:a,invitee",
                "ann@example.com,id:b,user", "bob@example.com,id:b,user"),
                values(list(batch, null).rowSink.getRows(), "Email", "ResourceId", "MemberType"));

        ResourceSearchQuery folder = query("SharedMembers");
        where(folder, "ResourceId", "resource_id", EQUAL, "123");
        assertEquals(List.of("dbid:ann,owner,123,folder,ann@example.com,user", "dbid:bob,editor,123,folder,bob@example.com,user",
                "null,viewer,123,folder,dora@example.com,invitee"), values(list(folder, null).rowSink.getRows(), columns));
    }

    @Test
    void unknownPathOrIdAnswers409() throws Exception {
        ResourceSearchQuery path = query("Files");
        where(path, "Path", "path", EQUAL, "/nowhere");
        ResourceSearchQuery id = query("SharedMembers");
        where(id, "ResourceId", "resource_id", EQUAL, "id:nothing");
        for (ResourceSearchQuery query : List.of(path, id)) {
            assertEquals("409", assertThrows(DriverException.class, () -> list(query, null)).getCode());
        }
    }
}
