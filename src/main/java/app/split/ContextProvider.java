/*
 * Hands out the held Context through both the generic get and the typed provideContext. Each
 * throws NullPointerException with the given message if the holder's context is null.
 */
package app.split;

import android.content.Context;

import java.util.Objects;

import app.transport.Provider;

public final class ContextProvider implements Provider {
    public final ContextHolder holder;

    @Override
    public final Object get() {
        Context context = holder.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public final Context provideContext() {
        Context context = holder.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public ContextProvider(ContextHolder holder) {
        this.holder = holder;
    }
}
