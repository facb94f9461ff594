/*
 * Holds one path; while it is null, RowSink.fetch walks the request's repeatelementxpath instead.
 */
package ZenvoDor;

public class ResponseConfig
{
    private String rootPath;

    public String getRootPath() {
        return this.rootPath;
    }

    /**
     * Sets the path of the repeated elements, overriding the request's repeatelementxpath.
     */
    public void setRootPath(final String rootPath) {
        this.rootPath = rootPath;
    }
}
