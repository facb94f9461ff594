/*
 * DEFAULT joins name parts with a dot, read through the public separator field.
 */
package ZenvoDor;

public enum NamingStyle
{
    DEFAULT(".");

    public final String separator;

    NamingStyle(final String separator) {
        this.separator = separator;
    }
}
