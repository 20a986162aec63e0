/*
 * Gets the Application from the context that a Hilt ApplicationContextModule supplies, so it can
 * be provided for injection.
 */
package app.authverify;

import android.app.Application;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Objects;

import app.inject.ProvisionFactory;

/**
 * Provides the {@link Application} held by an {@link ApplicationContextModule}.
 */
public final class ApplicationProvider implements ProvisionFactory {
  public static Application provideApplication(ApplicationContextModule instance) {
    // Contexts.getApplication resolves the module's context to its Application; requireNonNull
    // turns a null result into a NullPointerException instead of returning it.
    Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(instance));
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
