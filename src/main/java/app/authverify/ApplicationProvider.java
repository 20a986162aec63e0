package app.authverify;

import android.app.Application;

import java.util.Objects;

import app.inject.ProvisionFactory;
import app.module.ApplicationModule;
import app.split.ContextUtils;

/**
 * Provides the {@link Application} held by an {@link ApplicationModule}.
 */
public final class ApplicationProvider implements ProvisionFactory {
  public static Application provideApplication(ApplicationModule instance) {
    Application application = ContextUtils.getApplication(instance.context);
    // Throws NullPointerException when the module's context yields no Application, so null is
    // never provided.
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
