/*
 * Holds two objects fixed at construction and returns them unchanged; nothing compares or copies
 * them.
 */
package ZenvoDor;

/**
 * Two objects held together; the third argument is not used.
 */
public class PairBase
{
    private final Object first;
    private final Object second;

    public PairBase(final Object first, final Object second, final int base) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return this.first;
    }

    public Object getSecond() {
        return this.second;
    }
}
