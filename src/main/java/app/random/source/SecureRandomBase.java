/*
 * Base for integer sources, with a single abstract nextInt. DefaultRandom is created as a
 * ThreadLocalRandomSource in the static initializer. Companion, a DefaultSource, forwards each
 * nextInt to DefaultRandom, so callers of Companion draw from the calling thread's own Random.
 */
package app.random.source;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SecureRandomBase {
    public static final SecureRandomBase DefaultRandom;
    public static final DefaultSource Companion = new DefaultSource(null);

    public static final class DefaultSource extends SecureRandomBase implements Serializable {
        public DefaultSource(DefaultConstructorMarker marker) {
        }

        @Override
        public int nextInt() {
            return SecureRandomBase.DefaultRandom.nextInt();
        }
    }

    static {
        // The platform's default: the per-thread java.util.Random source of this package.
        DefaultRandom = new ThreadLocalRandomSource();
    }

    public abstract int nextInt();
}
