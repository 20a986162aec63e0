/*
 * Base for the detail screen that connects it to Hilt. The constructor registers the one-time
 * injection listener, and generatedComponent lazily builds the activity component manager. The
 * default view model factory is wrapped so injected view models can be created.
 */
package app.nft.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class NftDetailViewHiltActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();

    public NftDetailViewHiltActivity() {
        this.addOnContextAvailableListener(new NftDetailViewContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets this unsynchronized check see a manager
        // built on another thread, and the second check under the lock stops two managers from
        // being built.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
