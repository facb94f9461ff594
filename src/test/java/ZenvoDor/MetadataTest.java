/*
 * Tests the JDBC metadata adapters against stubbed sources. DriverParameterMetaData reads a fixed
 * ParameterInfo through 1-based JDBC indexes. MappedResultSet narrows or reorders a
 * ListResultCursor to the target columns its configurer sets. ViewsInformationTable builds VIEWS
 * rows from every catalog schema's ViewSource, logging and skipping a schema whose lookup throws.
 */
package ZenvoDor;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class MetadataTest
{
    /** Parameter 0 is an INTEGER OUT, parameter 1 a VARCHAR IN array. */
    private static final ParameterInfo PARAMETERS = new ParameterInfo() {
        public int getCount() { return 2; }
        public int getMode(int i) { return i == 0 ? 4 : 1; }
        public int getType(int i) { return i == 0 ? 4 : 12; }
        public int getPrecision(int i) { return i == 0 ? 10 : 50; }
        public int getScale(int i) { return i; }
        public boolean isNullable(int i) { return i == 1; }
        public String getProperty(int i, String name) { return i == 1 ? "true" : null; }
        // Always throws, to show how errors from the source are passed on.
        public String getName(int i) throws Exception { throw new IllegalStateException("no names"); }
    };

    private static DataRow row(final String... namesAndValues) {
        final DataRow row = DataRows.create();
        // Takes arguments as name, value pairs, so the count must be even.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.setValue(namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }

    private static ColumnInfo[] columns(final String... names) {
        // Each ColumnInfo gets the name twice, once for each constructor argument.
        return Arrays.stream(names).map(n -> new ColumnInfo(n, n)).toArray(ColumnInfo[]::new);
    }

    @Test
    void parameterMetaDataReadsTheSource() throws Exception {
        final DriverParameterMetaData meta = new DriverParameterMetaData(PARAMETERS);
        final ParameterMetaData jdbc = meta;
        assertEquals(2, jdbc.getParameterCount());
        // JDBC index 1 reads source index 0, so its mode is 4, the OUT parameter.
        assertEquals(4, meta.getParameterMode(1));
        assertEquals(1, meta.getParameterMode(2));
        assertEquals("java.lang.Integer", meta.getParameterClassName(1));
        assertEquals("java.lang.String", meta.getParameterClassName(2));
        assertEquals("INTEGER", meta.getParameterTypeName(1));
        assertEquals("VARCHAR", meta.getParameterTypeName(2));
        assertEquals(50, meta.getPrecision(2));
        // Scale 1 for JDBC index 2, because the stub returns the source index 1.
        assertEquals(1, meta.getScale(2));
        // false maps to 0 (parameterNoNulls) and true to 1 (parameterNullable).
        assertEquals(0, meta.isNullable(1));
        assertEquals(1, meta.isNullable(2));
        assertFalse(meta.isArray(1));
        assertTrue(meta.isArray(2));
    }

    @Test
    void parameterMetaDataRefusesBadIndexesAndWrapsErrors() {
        final DriverParameterMetaData meta = new DriverParameterMetaData(PARAMETERS);
        // 3 is past the count of 2, and the message names the index.
        assertEquals("Index [3] in the parameter metadata is out of range.",
            assertThrows(SQLException.class, () -> meta.getParameterType(3)).getMessage());
        // 0 is below the 1-based range.
        assertThrows(SQLException.class, () -> meta.getParameterMode(0));
        // The source's IllegalStateException comes back as an SQLException.
        assertThrows(SQLException.class, () -> meta.getParameterName(1));
        // 12345 is no JDBCType code.
        assertThrows(ProviderException.class, () -> TypeNames.getName(12345));
    }

    @Test
    void mappedResultSetShowsTheTargetColumns() throws Exception {
        final List<DataRow> rows = List.of(row("A", "a1", "B", "b1", "C", "c1"), row("A", "a2", "B", "b2", "C", "c2"));
        final ResultCursor cursor = new ListResultCursor(null, rows, columns("A", "B", "C"));
        // The configurer sets target columns C and A, so only those show, in that order, over the
        // same three-column cursor.
        final MappedResultSet mapped = new MappedResultSet(m -> m.targetColumns = columns("C", "A"), new TableReference("T"), cursor);
        assertEquals(List.of("C", "A"), Arrays.stream(mapped.getColumns()).map(ColumnInfo::getName).toList());
        assertEquals(2, mapped.getColumnCount());
        assertEquals(2, mapped.getRowCount());
        // Four target columns, three of them unknown to the cursor, still count as 4.
        assertEquals(4, new MappedResultSet(m -> m.targetColumns = columns("D", "E", "F", "A"), new TableReference("T"), cursor).getColumnCount());
        // getValueAt takes the column first and the row second: column 0 (C) of row 1 is "c2".
        assertEquals("c2", mapped.getValueAt(0, 1));
        assertTrue(mapped.next());
        // After the first next, index 1 of the mapped columns is A on the first row.
        assertEquals("a1", mapped.getValueByIndex(1));
        // getColumnIndex and getString use the same index base, so they meet on "a1".
        assertEquals("a1", mapped.getString(mapped.getColumnIndex("A")));

        // A configurer that sets nothing leaves all three cursor columns.
        final MappedResultSet unchanged = new MappedResultSet(m -> { }, new TableReference("T"), cursor);
        assertEquals(3, unchanged.getColumns().length);
        assertEquals("b2", unchanged.getValueAt(1, 1));
    }

    @Test
    void viewsTableListsEveryViewAndLogsFailingSchemas() throws Exception {
        final Catalog catalog = new Catalog();
        // Ignores the patterns and always answers two views.
        catalog.schemas.add(new SchemaEntry("sales", (c, s, n) -> new ViewInfo[] { new ViewInfo("v1"), new ViewInfo("v2") }));
        catalog.schemas.add(new SchemaEntry("broken", (c, s, n) -> { throw new IllegalStateException("offline"); }));
        final ViewsInformationTable table = new ViewsInformationTable(new SchemaContext(catalog),
            columns("TABLE_CATALOG", "TABLE_SCHEMA", "TABLE_NAME", "TABLE_TYPE", "IS_UPDATABLE", "CHARACTER_SET_CLIENT"));
        final List<String> logged = new ArrayList<String>();
        table.tableName = "VIEWS";
        table.log = (level, source, message) -> logged.add(source + ": " + message);

        // The broken schema's exception is logged and its views skipped, leaving only the two
        // sales rows.
        final ResultCursor views = table.buildResult();
        assertEquals(2, views.getRowCount());
        assertTrue(views.next());
        assertTrue(views.next());
        final List<Object> second = new ArrayList<Object>();
        for (int i = 0; i < views.getColumnCount(); ++i) {
            second.add(views.getValueByIndex(i));
        }
        // Catalog, type, updatability and character set are the same fixed values in every row;
        // only schema and name vary.
        assertEquals(List.of("def", "sales", "v2", "VIEW", "NO", "utf8"), second);
        assertFalse(views.next());
        assertEquals(List.of("VIEWS: offline"), logged);

        // With no log set, the failing schema is still skipped without an error, and buildResult
        // can run again.
        table.log = null;
        assertEquals(2, table.buildResult().getRowCount());
    }
}
