/*
 * Gives each thread its own java.util.Random, created the first time that thread asks for one.
 * Threads using this source therefore never share a generator's state.
 */
package app.random.source;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends RandomSource {
    public final ThreadLocal<java.util.Random> storage = ThreadLocal.withInitial(java.util.Random::new);

    @Override
    public java.util.Random getRandom() {
        Object random = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return (java.util.Random) random;
    }
}
