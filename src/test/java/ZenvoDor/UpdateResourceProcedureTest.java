/*
 * Exercises UpdateResourceProcedure against the shared Dropbox stub. Each case fills a
 * ProcedureContext with a path, a template_id, the fields input and an optional connection, then
 * runs the procedure. It then checks the outputs, or reads the change back through the example's
 * file listing. The property edits stay in the stub's memory, so the second update in the first
 * test builds on the first.
 */
package ZenvoDor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UpdateResourceProcedureTest
{
    static final String STATUS_DONE = "[{\"name\":\"status\",\"value\":\"done\"}]";

    /**
     * The stub is started through DropboxFileListingTest, so this class uses the same server setup
     * as the listing tests.
     */
    @BeforeAll
    static void startStub() throws Exception {
        DropboxFileListingTest.startStub();
    }

    @AfterAll
    static void stopStub() {
        DropboxFileListingTest.stopStub();
    }

    /**
     * Runs the procedure on a fresh context. Null arguments are still set, which lets the tests
     * provoke the required-input errors, and the context is returned so its outputs and rows can
     * be read.
     */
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

    static DataRow field(String name, String value) {
        DataRow row = new DataRow();
        row.setValue("name", name);
        row.setValue("value", value);
        return row;
    }

    /** The first file of a files listing, as the example prints it. */
    static String firstFile() throws Exception {
        // Runs a Files query through the example and formats its first row, so the test sees the
        // properties as the stub now holds them rather than what the procedure returned.
        return DropboxExample.describe(DropboxExample.list(ResourceSearchQueryTest.query("Files"), null).rowSink.getRows().get(0));
    }

    @Test
    void setsPropertiesGivenAsJsonOrInATempTable() throws Exception {
        ProcedureContext proc = update("/docs/a.txt", "ptid:1", STATUS_DONE, null);
        assertEquals("true", proc.getOutput("success"));
        assertEquals(1, proc.getRows().size());
        assertEquals("/docs/a.txt  ParentId=id:f-docs  owner=ann  status=done", firstFile());

        DriverConnection connection = new DriverConnection();
        // Fields may also come as the name of a temp table in the connection's local store. The
        // color value holds a backslash and quotes, which the listing below shows arriving
        // unchanged.
        connection.getLocalStore().fill("props#TEMP", new ColumnInfo[] {new ColumnInfo("name", "name"),
            new ColumnInfo("value", "value")}, List.of(field("color", "C:\\temp \"red\""), field("status", "checked")));
        update("/docs/a.txt", "ptid:1", "props#TEMP", connection);
        // The stub drops a field of the same name before appending, so owner stays first, color is
        // added, and status moves to the end with its new value.
        assertEquals("/docs/a.txt  ParentId=id:f-docs  owner=ann  color=C:\\temp \"red\"  status=checked", firstFile());
    }

    @Test
    void requiredInputsAndUnknownPath() {
        assertEquals("The input AddorUpdateFields is required for the UpdateResource stored procedure",
                assertThrows(DriverException.class, () -> update("/docs/a.txt", "ptid:1", null, null)).getMessage());
        assertEquals("The input template_id is required for the UpdateResource stored procedure",
                assertThrows(DriverException.class, () -> update("/docs/a.txt", null, STATUS_DONE, null)).getMessage());
        // An unknown path fails in the stub's lookup, and its 409 status comes back as the
        // exception's code.
        assertEquals("409", assertThrows(DriverException.class, () -> update("/nowhere.txt", "ptid:1", STATUS_DONE, null)).getCode());
    }
}
