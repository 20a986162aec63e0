/*
 * Base activity for the transfer screen that supplies its Dagger Hilt component and arranges
 * injection. The constructor registers ActivityContextAvailableListener, so injection happens when
 * the activity first gets a context. generatedComponent builds the ActivityComponentManager
 * lazily, using double-checked locking on componentLock.
 */
package app.transfer.ui;

import app.base.BaseActivity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseTransferActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injectionDone = false;

    public BaseTransferActivity() {
        super();
        // Registered in the constructor so the listener is already in place before any context can
        // become available.
        this.addOnContextAvailableListener(new ActivityContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
