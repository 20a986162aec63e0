/*
 * A Provider that hands out the application Context held by a Hilt ApplicationContextModule. It
 * fails with a NullPointerException if the module yields null. get and the static provideContext
 * return the same result.
 */
package app.transfer.ui;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Objects;
import javax.inject.Provider;

public final class ContextModule implements Provider {
    private final ApplicationContextModule module;

    public ContextModule(ApplicationContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static Context provideContext(ApplicationContextModule module) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module);
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
