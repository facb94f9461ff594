/*
 * An immutable name, fixed at construction and returned as given.
 */
package ZenvoDor;

public class Identifier
{
    private final String name;

    public Identifier(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
