/*
 * Immutable pair of ints, equal only when both values match.
 */
package finder;

/**
 * Encapsulates a pair of integer
 *
 */
public class IntPair {
    public final int first;
    public final int second;

    public IntPair(final int a, final int b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof IntPair)) {
            return false;
        }
        final IntPair other = (IntPair) o;
        return this.first == other.first && this.second == other.second;
    }

    @Override
    public final int hashCode() {
        // XOR hash: (3,5) and (5,3) both hash to 6, and any (n,n) hashes to 0; equals still tells
        // them apart.
        return this.first ^ this.second;
    }

    @Override
    public final String toString() {
        // Prints as first(second), e.g. (4,7) becomes 4(7).
        return this.first + "(" + this.second + ')';
    }
}
