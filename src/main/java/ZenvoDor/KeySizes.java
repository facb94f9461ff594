/*
 * Describes an allowed set of sizes, such as key or tag lengths, that SymmetricAlgorithm checks a
 * candidate against through allows.
 */
package ZenvoDor;

/** Sizes in bits from min to max in steps of step (0: min only). */
public class KeySizes
{
    private final int min;
    private final int max;
    private final int step;

    public KeySizes(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getStep() {
        return step;
    }

    /**
     * Example with min 128, max 256, step 64: 192 passes because (192-128)%64 is 0, while 160
     * fails with remainder 32.
     */
    boolean allows(int size) {
        return size >= min && size <= max && (step == 0 ? size == min : (size - min) % step == 0);
    }
}
