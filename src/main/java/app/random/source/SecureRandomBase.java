package app.random.source;

import java.io.Serializable;

import r8.e_2;

public abstract class SecureRandomBase {
    public static final SecureRandomBase DefaultRandom;
    /**
     * Created before the static block assigns DefaultRandom. This works because DefaultSource
     * reads that field only inside nextInt.
     */
    public static final DefaultSource Companion = new DefaultSource(null);

    public static final class DefaultSource extends SecureRandomBase implements Serializable {
        public DefaultSource(e_2 marker) {
        }

        @Override
        public int nextInt() {
            return SecureRandomBase.DefaultRandom.nextInt();
        }
    }

    static {
        DefaultRandom = m8.b_2.a.b();
    }

    public abstract int nextInt();
}
