/*
 * Pairs two arbitrary objects, always passing 0 as the base class's third argument.
 */
package ZenvoDor;

public class ObjectPair extends PairBase
{
    public ObjectPair(final Object first, final Object second) {
        super(first, second, 0);
    }
}
