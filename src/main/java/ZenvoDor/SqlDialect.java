/*
 * Generates SQL fragments for a dialect that quotes identifiers with double quotes: RENAME TABLE
 * statements, column definitions, primary key clauses and RENAME column clauses. Every identifier
 * goes through quoteIdentifier, which doubles embedded double quotes with escapeString and then
 * wraps the result using the shared QuoteConfig. The builders return null when the statement or
 * operation is not the kind they handle. buildPrimaryKey falls back to BaseDialect when no column
 * is marked as a primary key.
 */
package ZenvoDor;

import java.util.ArrayList;

public class SqlDialect extends BaseDialect {
  private static QuoteConfig quoteConfig =
      new QuoteConfig("\"%s\"", "?", false, true, false, false, false);

  /* identifier quote, "%s" */

  /**
   * Builds a SQL statement for rename table.
   *
   */
  @Override
  public String buildRenameTable(AlterStatement alter) throws Exception {
    if (alter instanceof AlterTableStatement) {
      AlterOperation op = ((AlterTableStatement)alter).getOperation();
      if (op instanceof RenameTableOperation) {
        RenameTableOperation renameTableOp = (RenameTableOperation)op;

        // "RENAME TABLE old-table TO new-table"
        StringBuilder sql = new StringBuilder();
        sql.append("RENAME TABLE ");
        if (alter.getTable() != null) {
          sql.append(buildFullTableName(alter.getTable()));
        }
        sql.append(" TO ");
        sql.append(buildFullTableName(renameTableOp.getNewTable()));
        return sql.toString();
      }
    }

    return null;
  }

  /**
   * Builds a part of SQL statement for column definition, for example
   * <pre>
   * "col" varchar(256) NOT NULL UNIQUE IDENTITY DEFAULT 'value'
   * </pre>
   *
   */
  @Override
  public String buildColumnDefinition(ColumnDefinition cln) throws Exception {
    StringBuilder sql = new StringBuilder();
    sql.append(quoteIdentifier(cln.name));
    sql.append(" ").append(TypeFormatter.format(cln.dataType, cln.length, cln.scale));
    // A primary key column always gets NOT NULL, even when it is marked nullable. IDENTITY and
    // DEFAULT are added only for non-empty values, and the default text is appended as given,
    // without quoting.
    if (!cln.nullable || cln.primaryKey)
      sql.append(" NOT NULL");
    if (cln.unique)
      sql.append(" UNIQUE");
    if (!Utils.isNullOrEmpty(cln.identity))
      sql.append(" IDENTITY");
    if (!Utils.isNullOrEmpty(cln.defaultValue))
      sql.append(" DEFAULT ").append(cln.defaultValue);

    return sql.toString();
  }

  /**
   * Builds a part of SQL statement for define primary key, for example,
   * <pre>
   * PRIMARY KEY(key-columns)
   * </pre>
   *
   */
  @Override
  public String buildPrimaryKey(ColumnList<ColumnDefinition> cols)
      throws Exception
  {
    StringBuilder sql = new StringBuilder();
    // Key columns follow the order of cols; for example, key columns id and code give PRIMARY
    // KEY("id", "code").
    for (ColumnDefinition cln : cols) {
      if (cln.primaryKey) {
        if (sql.length() > 0)
          sql.append(", ");
        sql.append(quoteIdentifier(cln.name));
      }
    }

    if (sql.length() > 0) {
      sql.insert(0, "PRIMARY KEY(");
      sql.append(")");
      return sql.toString();
    }

    return super.buildPrimaryKey(cols);
  }

  /**
   * Builds a part of SQL statement for altering column.
   *
   */
  @Override
  public String buildAlterColumn(SchemaChange alter) throws Exception {
    if (alter instanceof AlterOperation) {
      AlterOperation op = (AlterOperation)alter;
      if (AlterType.RENAME_COLUMN == op.getType()) {
        // RENAME old-column TO new-column
        StringBuilder sql = new StringBuilder();
        sql.append(" RENAME ");
        // A RENAME_COLUMN operation must be a RenameColumnOperation, or this cast throws
        // ClassCastException.
        RenameColumnOperation renameOp = (RenameColumnOperation)alter;
        sql.append(quoteIdentifier(renameOp.getOldColumn().getName()));
        sql.append(" TO ");
        sql.append(quoteIdentifier(renameOp.getNewColumn().getName()));
        return sql.toString();
      }
    }

    return null;
  }

  /**
   * Escape input for SQL statement like string quoting etc.
   *
   */
  @Override
  public String escapeString(String str, String leftQuote,
                                     String rightQuote)
  {
    // Null and empty input are returned unchanged.
    if (Utils.isNullOrEmpty(str)) {
      return str;
    }

    // do nothing if either quote is empty.
    if ((leftQuote != null && 0 == leftQuote.length()) ||
        (rightQuote != null && 0 == rightQuote.length())) {
      return str;
    }

    // use double quotes if either quote is missing.
    if (null == leftQuote || null == rightQuote) {
      leftQuote = "\"";
      rightQuote = "\"";
    }
    // Only the first character of the right quote is checked. Each occurrence is doubled, so with
    // double quotes a"b becomes a""b.
    char rc = rightQuote.charAt(0);
    StringBuilder sb = new StringBuilder();
    for (int i= 0; i < str.length(); i++) {
      // right quote inside string is escaped by doubling it.
      char c = str.charAt(i);
      if (c == rc) {
        sb.append(c);
      }

      // other characters don't need escape.
      sb.append(c);
    }

    return sb.toString();
  }

  /**
   * Returns quote configuration of the dialect
   *
   */
  @Override
  public QuoteConfig getQuoteConfig() {
    return quoteConfig;
  }

  private String buildFullTableName(TableName table) {
    ArrayList<String> name = new ArrayList<String>();
    // Null parts are skipped. Parts after the third are inserted at index i - 3, which places them
    // ahead of the first three: parts a, b, c, d give "d", "a", "b", "c".
    String[] names = table.getParts();
    for (int i = 0; i < names.length; i++) {
      if (names[i] == null)
        continue;

      String ni = quoteIdentifier(names[i]);
      if (i < 3)
        name.add(ni);
      else
        name.add(i - 3, ni);
    }

    return Utils.join(NamingStyle.DEFAULT.separator, name);
  }

  /**
   * Escaping must come before quoting, so that an embedded double quote stays inside the name
   * instead of closing it.
   */
  private String quoteIdentifier(String str) {
    str = escapeString(str, "\"", "\"");
    return quoteConfig.quote(str);
  }
}
