/*
 * Builds the rows of the information-schema VIEWS table by asking each catalog schema's source for
 * its views and turning each view into one row. Each row carries the schema and view name, and
 * every other column gets a fixed value.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.List;

final class ViewsInformationTable extends InformationSchemaTable
{
    public ViewsInformationTable(final SchemaContext context, final ColumnInfo[] columns) throws Exception {
        super(context, columns);
    }
    
    @Override
    public ResultCursor buildResult() throws Exception {
        final List<DataRow> list = new ArrayList<DataRow>();
        for (final SchemaEntry schema : this.getCatalog().schemas) {
            ViewInfo[] views = new ViewInfo[0];
            // A schema whose getViews call throws contributes no rows. The error is written to the
            // log when one is set, and the remaining schemas are still read.
            try {
                views = schema.source.getViews(null, null, null);
            }
            catch (Exception ex) {
                if (this.log != null) {
                    this.log.write(0, this.tableName, TextUtil.describe(ex));
                }
            }
            for (final ViewInfo view : views) {
                list.add(this.buildViewRow(schema, view));
            }
        }
        return new ListResultCursor(super.schemaContext, list, super.columns);
    }
    
    private DataRow buildViewRow(final SchemaEntry schema, final ViewInfo view) throws ProviderException {
        final DataRow row = DataRows.create();
        // Only schema and name vary between rows; the definition, definer and security type are
        // always empty, and every view reports CHECK_OPTION NONE and IS_UPDATABLE NO.
        row.setValue("TABLE_CATALOG", "def");
        row.setValue("TABLE_SCHEMA", schema.name);
        row.setValue("TABLE_NAME", view.getName());
        row.setValue("TABLE_TYPE", "VIEW");
        row.setValue("VIEW_DEFINITION", "");
        row.setValue("CHECK_OPTION", "NONE");
        row.setValue("IS_UPDATABLE", "NO");
        row.setValue("DEFINER", "");
        row.setValue("SECURITY_TYPE", "");
        row.setValue("CHARACTER_SET_CLIENT", "utf8");
        row.setValue("COLLATION_CONNECTION", "utf8_general_ci");
        return row;
    }
}
