/*
 * Extends MetadataListener with callbacks that deliver table metadata one item at a time. Names of
 * columns, tables and views arrive by index, index and key structure by position or count, and
 * pairs of related names together. Foreign-key references come with both table names and
 * positions, plus a column list or update and delete rule codes.
 */
package ZenvoDor;

public interface TableEventSink extends MetadataListener
{
    public void notifyColumnName(final int index, final String name);
    
    public void notifyIndexColumn(final String indexName, final int position, final String columnName);
    
    public void notifyTableName(final int index, final String name);
    
    public void notifyViewName(final int index, final String name);
    
    public void notifyKeyCount(final String keyName, final int count);
    
    public void notifyColumnPair(final int index, final String first, final String second);
    
    public void notifyForeignKey(final String keyName, final int position, final String tableName, final int refPosition, final String refTableName, final int[] columns);
    
    public void notifyReference(final String keyName, final int position, final String tableName, final int refPosition, final String refTableName);
    
    public void notifyCascade(final String keyName, final int position, final String tableName, final int refPosition, final String refTableName, final int updateRule, final int deleteRule);
}
