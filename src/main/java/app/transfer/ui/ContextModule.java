package app.transfer.ui;

import android.content.Context;

import java.util.Objects;

public final class ContextModule implements f8.a_2 {
    /**
     * Throws NullPointerException with the message below when the module holds no context.
     */
    public static Context provideContext(o7.a_2 module) {
        Context context = module.a;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
