/*
 * Same allows rule as KeySizes, applied to tag lengths in bits.
 */
package ZenvoDor;

public class TagLengthRange extends KeySizes
{
    public TagLengthRange(int min, int max, int step) {
        super(min, max, step);
    }
}
