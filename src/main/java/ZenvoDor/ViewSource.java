/*
 * Single-method lookup of views, so an implementation can be given as a lambda.
 */
package ZenvoDor;

public interface ViewSource
{
    /**
     * Lists the views that match the catalog, schema and name patterns; null matches all.
     */
    ViewInfo[] getViews(String catalog, String schema, String name) throws Exception;
}
