/*
 * Adapts a java.util.Random supplied by a subclass into a SecureRandomBase.
 */
package app.random.source;

public abstract class RandomSource extends SecureRandomBase {
    public abstract java.util.Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }
}
