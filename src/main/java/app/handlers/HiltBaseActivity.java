/*
 * Base activity that lets Hilt build its component lazily and inject the activity when its context
 * first becomes available. The constructor registers ActivityInjectListener, which uses
 * generatedComponent() and the injected flag to inject once. generatedComponent() creates the
 * ActivityComponentManager on its first call and reuses it afterwards.
 */
package app.handlers;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * volatile lets the unsynchronized first check in generatedComponent see a fully built manager
     * written by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by ActivityInjectListener before it injects, so injection runs at most once per
     * instance.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
