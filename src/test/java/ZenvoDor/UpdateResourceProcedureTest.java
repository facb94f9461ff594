package ZenvoDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UpdateResourceProcedureTest
{
    @BeforeAll
    static void startStub() throws Exception {
        DropboxFileListingTest.startStub();
    }

    @AfterAll
    static void stopStub() {
        DropboxFileListingTest.stopStub();
    }

    static ProcedureContext update(String path, String templateId, String fields, DriverConnection connection)
            throws DriverException {
        ProcedureContext proc = new ProcedureContext();
        proc.set("path", path);
        proc.set("template_id", templateId);
        proc.set("AddorUpdateFields", fields);
        proc.set("connection", connection);
        new UpdateResourceProcedure().execute(proc);
        return proc;
    }

    /** How a files listing shows the file: path, ParentId, properties. */
    static String listed(String path) throws Exception {
        return DropboxExample.list(ResourceSearchQueryTest.query("Files"), null).rowSink.getRows().stream()
                .map(DropboxExample::describe).filter(line -> line.startsWith(path + " ")).findFirst().get();
    }

    @Test
    void setsPropertiesGivenAsJsonOrInATempTable() throws Exception {
        ProcedureContext proc = update("/docs/a.txt", "ptid:1", "[{\"name\":\"status\",\"value\":\"done\"}]", null);
        assertEquals("true", proc.getOutput("success"));
        assertEquals(1, proc.getRows().size());
        assertEquals("/docs/a.txt  ParentId=id:f-docs  owner=ann  status=done", listed("/docs/a.txt"));

        DriverConnection connection = new DriverConnection();
        ColumnInfo[] columns = {new ColumnInfo("name", "name"), new ColumnInfo("value", "value")};
        DataRow color = new DataRow();
        color.setValue("name", "color");
        color.setValue("value", "red");
        DataRow status = new DataRow();
        status.setValue("name", "status");
        status.setValue("value", "checked");
        connection.getLocalStore().fill("props#TEMP", columns, List.of(color, status));
        update("/docs/a.txt", "ptid:1", "props#TEMP", connection);
        assertEquals("/docs/a.txt  ParentId=id:f-docs  owner=ann  color=red  status=checked", listed("/docs/a.txt"));
    }

    @Test
    void requiredInputsAndUnknownPath() {
        String fields = "[{\"name\":\"status\",\"value\":\"done\"}]";
        assertEquals("The input AddorUpdateFields is required for the UpdateResource stored procedure",
                assertThrows(DriverException.class, () -> update("/docs/a.txt", "ptid:1", null, null)).getMessage());
        assertEquals("The input template_id is required for the UpdateResource stored procedure",
                assertThrows(DriverException.class, () -> update("/docs/a.txt", null, fields, null)).getMessage());
        assertEquals("409", assertThrows(DriverException.class, () -> update("/nowhere.txt", "ptid:1", fields, null)).getCode());
    }
}
