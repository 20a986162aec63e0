package app.random.source;

import r8.l_2;

public final class ThreadLocalRandomSource extends RandomSource {
    public final ThreadLocalRandomStorage storage = new ThreadLocalRandomStorage();

    @Override
    public java.util.Random getRandom() {
        // Looked up in storage on every call; the Random is never cached here.
        Object random = this.storage.get();
        l_2.n(random, "implStorage.get()");
        return (java.util.Random) random;
    }
}
