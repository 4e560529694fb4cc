package compat;

/**
 *
 * Tuple data class for holding a pair of long numerators/denominators
 *
 */
public final class LongPair {
    /**
     * The numerator of this fraction
     */
    public final long numerator;


    /**
     * The denominator of this fraction
     */
    public final long denominator;

    /**
     * @param numerator The numerator of this fraction
     * @param denominator The denominator of this fraction
     */
    public LongPair(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Prints the raw values with no reduction or zero check, e.g. 6 and 8 give "6/8".
     */
    @Override
    public final String toString() {
        return numerator + "/" + denominator;
    }
}
