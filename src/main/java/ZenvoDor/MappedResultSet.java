/*
 * Wraps a ResultCursor so its columns can be renamed or reordered according to a ColumnMapping
 * resolved by a MappingProvider. The first call to getColumns resolves the mapping and fills
 * columnIndexes, and the value getters translate column positions through that table. Navigation
 * and row count pass straight to the delegate. getColumns or getColumnCount must run before any
 * value read, because columnIndexes holds only nulls until then.
 */
package ZenvoDor;

class MappedResultSet implements ResultCursor
{
    private TableReference schemaRef;
    private MappingProvider sourceHolder;
    private ResultCursor delegate;
    private ColumnMapping columnMapping;
    private ColumnInfo[] mappedColumns;
    /**
     * Maps a mapped column position to a delegate column position; filled in getColumns.
     */
    private Integer[] columnIndexes;
    
    public MappedResultSet(final MappingProvider sourceHolder, final TableReference schemaRef, final ResultCursor delegate) throws Exception {
        this.schemaRef = schemaRef;
        this.sourceHolder = sourceHolder;
        this.delegate = delegate;
        this.columnMapping = new ColumnMapping(this.schemaRef, this.delegate.getColumns());
        this.columnIndexes = new Integer[this.columnMapping.sourceColumns.length];
    }
    
    @Override
    public void setListener(final CursorListener listener) {
    }
    
    @Override
    public boolean isAfterLast() throws Exception {
        return false;
    }
    
    @Override
    public boolean isBeforeFirst() throws Exception {
        return this.delegate.isBeforeFirst();
    }
    
    @Override
    public boolean isRowSelected(final int index) throws Exception {
        return false;
    }
    
    @Override
    public void reset() throws Exception {
        this.delegate.reset();
    }
    
    @Override
    public boolean next() {
        return this.delegate.next();
    }
    
    @Override
    public ColumnInfo[] getColumns() throws Exception {
        if (this.mappedColumns == null) {
            this.sourceHolder.resolve(this.columnMapping);
            // With no target columns the delegate's own columns are kept, and position i maps to
            // i.
            if (this.columnMapping.targetColumns == null) {
                this.mappedColumns = this.delegate.getColumns();
                for (int i = 0; i < this.columnMapping.sourceColumns.length; ++i) {
                    this.columnIndexes[i] = i;
                }
            }
            else {
                // Each target column is matched by name to the first source column with that name.
                // For example, targets [B, A] over sources [A, B] give columnIndexes [1, 0]. A
                // target with no matching source keeps a null index.
                this.mappedColumns = this.columnMapping.targetColumns;
                this.columnIndexes = new Integer[this.columnMapping.targetColumns.length];
                for (int j = 0; j < this.columnMapping.targetColumns.length; ++j) {
                    final String name = this.columnMapping.targetColumns[j].getName();
                    for (int k = 0; k < this.columnMapping.sourceColumns.length; ++k) {
                        if (TextUtil.textEquals(name, this.columnMapping.sourceColumns[k].getName())) {
                            this.columnIndexes[j] = k;
                            break;
                        }
                    }
                }
            }
        }
        return this.mappedColumns;
    }
    
    @Override
    public Object getValueByIndex(final int column) throws Exception {
        return this.delegate.getValueByIndex(this.columnIndexes[column]);
    }
    
    @Override
    public Object getValueAt(final int column, final int rowIndex) throws Exception {
        return this.delegate.getValueAt(this.columnIndexes[column], rowIndex);
    }
    
    @Override
    public int getRowCount() {
        return this.delegate.getRowCount();
    }
    
    @Override
    public int getColumnCount() throws Exception {
        return this.getColumns().length;
    }
}
