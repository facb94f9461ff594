/*
 * Holds the name of one view, fixed at construction.
 */
package ZenvoDor;

public class ViewInfo
{
    private final String name;

    public ViewInfo(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
