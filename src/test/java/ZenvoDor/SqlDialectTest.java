/*
 * Checks the SQL text that SqlDialect builds for DDL: renaming tables and columns, column
 * definitions and a primary-key clause. It also checks string escaping and the accessors of
 * AddForeignKeyStatement. Identifiers come out double-quoted with embedded quotes doubled, and a
 * builder handed a statement or operation of another kind returns null.
 */
package ZenvoDor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SqlDialectTest
{
    private final SqlDialect dialect = new SqlDialect();

    /**
     * Gives an int column; each test changes the other fields it needs.
     */
    private static ColumnDefinition column(final String name, final boolean primaryKey) {
        final ColumnDefinition cln = new ColumnDefinition();
        cln.name = name;
        cln.dataType = "int";
        cln.primaryKey = primaryKey;
        return cln;
    }

    @Test
    void renamesATable() throws Exception {
        final TableName newTable = new TableName("db", "new");
        assertEquals("RENAME TABLE \"db\".\"old\" TO \"db\".\"new\"",
            dialect.buildRenameTable(new AlterTableStatement(new TableName("db", "old"), new RenameTableOperation(newTable))));
        // A null source table renders as nothing, leaving two spaces between RENAME TABLE and TO.
        assertEquals("RENAME TABLE  TO \"db\".\"new\"",
            dialect.buildRenameTable(new AlterTableStatement(null, new RenameTableOperation(newTable))));
        // Another operation type, or a plain AlterStatement, gives null instead of text.
        assertNull(dialect.buildRenameTable(new AlterTableStatement(newTable, new AlterOperation(AlterType.RENAME_COLUMN))));
        assertNull(dialect.buildRenameTable(new AlterStatement()));
    }

    @Test
    void definesAColumn() throws Exception {
        final ColumnDefinition cln = column("my\"col", false);
        cln.dataType = "varchar";
        cln.length = 256;
        cln.nullable = false;
        cln.unique = true;
        cln.defaultValue = "'x'";
        // The quote inside the name is doubled, and the clauses follow in this order: type with
        // length, NOT NULL, UNIQUE, DEFAULT.
        assertEquals("\"my\"\"col\" varchar(256) NOT NULL UNIQUE DEFAULT 'x'", dialect.buildColumnDefinition(cln));
        final ColumnDefinition key = column("id", true);
        key.dataType = "decimal";
        key.length = 10;
        key.scale = 2;
        key.identity = "1";
        // NOT NULL appears although nullable was not set here; identity "1" adds IDENTITY, and
        // length 10 with scale 2 gives decimal(10,2).
        assertEquals("\"id\" decimal(10,2) NOT NULL IDENTITY", dialect.buildColumnDefinition(key));
    }

    @Test
    void definesThePrimaryKeyOfMarkedColumns() throws Exception {
        final ColumnList<ColumnDefinition> cols = new ColumnList<ColumnDefinition>();
        cols.add(column("id", true));
        cols.add(column("name", false));
        cols.add(column("code", true));
        // Only marked columns are used, in list order, with name skipped.
        assertEquals("PRIMARY KEY(\"id\", \"code\")", dialect.buildPrimaryKey(cols));
        cols.remove(2);
        cols.remove(0);
        // With only the unmarked column left, no clause is built and the result is null.
        assertNull(dialect.buildPrimaryKey(cols));
    }

    @Test
    void renamesAColumn() throws Exception {
        // The clause starts with a space so it can follow earlier text directly.
        assertEquals(" RENAME \"a\" TO \"b\"", dialect.buildAlterColumn(new RenameColumnOperation(new Identifier("a"), new Identifier("b"))));
        assertNull(dialect.buildAlterColumn(new RenameTableOperation(new TableName("t"))));
    }

    @Test
    void escapesTheRightQuote() {
        // The second argument picks the quote to double: with ' single quotes are doubled, an
        // empty one changes nothing, and null doubles double quotes instead, leaving the ' alone.
        assertEquals("it''s", dialect.escapeString("it's", "'", "'"));
        assertEquals("it's", dialect.escapeString("it's", "", "'"));
        assertEquals("a\"\"b'", dialect.escapeString("a\"b'", null, "'"));
        assertEquals("", dialect.escapeString("", "'", "'"));
    }

    @Test
    void foreignKeyKeepsItsColumnsAndTable() {
        final SyntaxList<Identifier> source = new SyntaxList<Identifier>();
        source.add(new Identifier("customer_id"));
        final SyntaxList<Identifier> referenced = new SyntaxList<Identifier>();
        referenced.add(new Identifier("id"));
        final TableName customers = new TableName("customers");
        final AddForeignKeyStatement statement = new AddForeignKeyStatement(source, customers, referenced);
        // The statement keeps the very instances it was given, not copies.
        assertSame(source, statement.getSourceColumns());
        assertSame(customers, statement.getReferencedTable());
        assertSame(referenced, statement.getReferencedColumns());
        assertEquals(AlterAction.ADD_FOREIGN_KEY, statement.getAction());
    }
}
