package ZenvoDor;

import static ZenvoDor.ComparisonOperator.EQUAL;
import static ZenvoDor.ComparisonOperator.IN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        left.column.setProperty("other:filterable", String.valueOf(apiName != null));
        left.column.setProperty("other:filtername", apiName);
        left.value = apiName;
        Operand right = new Operand();
        right.value = values[0];
        right.values = List.of(values);
        return query.addCondition(op, left, right, false);
    }

    static String body(ResourceSearchQuery query) throws DriverException {
        return query.toJson(false, false, false, false, true);
    }

    @Test
    void listFolderBodies() throws Exception {
        ResourceSearchQuery query = query("Files");
        assertTrue(where(query, "Path", "path", EQUAL, "/docs"));
        assertTrue(query.getEndpoint().startsWith("files/list_folder"));
        assertEquals("{\"path\":\"/docs\"}", body(query));

        query = query("Files");
        assertEquals("files/list_folder", query.getEndpoint());
        assertEquals("{\"path\":\"\",\"recursive\":false}", body(query));
        query.setRecursive(true);
        assertEquals("{\"path\":\"\",\"recursive\":true}", body(query));
        assertEquals("{\"path\":\"\",\"recursive\":false,\"include_deleted\":true}", body(query("DeletedResources")));
    }

    @Test
    void sharedMembersEndpointFollowsTheResourceId() throws Exception {
        String[][] cases = {
            {"sharing/list_file_members", "{\"file\":\"id:abc\"}", "id:abc"},
            {"sharing/list_file_members/batch", "{\"files\":[\"id:a\",\"id:b\"]}", "id:a", "id:b"},
            {"sharing/list_folder_members", "{\"shared_folder_id\":\"123\"}", "123"}};
        for (String[] c : cases) {
            ResourceSearchQuery query = query("SharedMembers");
            String[] ids = List.of(c).subList(2, c.length).toArray(new String[0]);
            assertTrue(where(query, "ResourceId", "resource_id", ids.length > 1 ? IN : EQUAL, ids));
            assertTrue(query.getEndpoint().startsWith(c[0] + "?"), c[0]);
            assertEquals(c[1], body(query));
        }
    }

    @Test
    void unfilterableConditionsAndUnknownTemplates() throws Exception {
        assertFalse(where(query("Files"), "Name", null, EQUAL, "a.txt"));
        assertEquals("select is not supported by this table",
                assertThrows(DriverException.class, () -> query("Nothing").getEndpoint()).getMessage());
        ResourceSearchQuery delete = query("Files");
        delete.statementType = "DELETE";
        assertThrows(DriverException.class, delete::getEndpoint);
    }
}
