/*
 * Base application that creates the app-wide WalletComponent on demand and injects the application
 * object at startup. The component manager calls the supplier below to build the component from an
 * ApplicationContextModule wrapping this application. generatedComponent() exposes that component,
 * and onCreate fetches it and runs injectApplication before the rest of startup.
 */
package app.di;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import com.torsaren.wemixwallet.WemixWalletApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class WalletBaseApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // The supplier passes this application to ApplicationContextModule, which is
                    // the source of every Application and Context the component hands out.
                    return new WalletComponent(new ApplicationContextModule(WalletBaseApplication.this));
                }
            });

    // Application-level component, created by the component manager on first use
    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.generatedComponent()).injectApplication((WemixWalletApplication) this);
        // Injection runs before super.onCreate(), so a subclass that calls super first finds its
        // fields already injected when the call returns.
        super.onCreate();
    }
}
