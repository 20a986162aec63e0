/*
 * Gives a fragment Hilt dependency injection with the same flow as HiltFragment, but inject casts
 * the component to TransferFragmentInjector and this fragment to ServiceNftFragmentHelper, so a
 * concrete subclass must be that type. The component manager is created lazily under a lock, the
 * context wrapper is built once on attach, and injection runs at most once per instance.
 */
package app.fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract public class HiltSecondFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Null until generatedComponent first runs; volatile for the unlocked null test there.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Built once by initContext and kept afterwards; onAttach(Activity) checks its activity
     * against the new one.
     */
    public ContextWrapper contextWrapper;
    /**
     * Filled from isFragmentGetContextFixDisabled; when true, getContext returns the wrapper even
     * after the host context is gone.
     */
    public boolean hasHiltContext;
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // Second null test inside the lock keeps two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public final void initContext() {
        if (contextWrapper == null) {
            // super.getContext avoids re-entering the overridden getContext, which itself calls
            // initContext.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped for this fragment rather than the plain host
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        // The flag is set before the injector runs, so a failed injection is not retried.
        if (!injectionDone) {
            injectionDone = true;
            TransferFragmentInjector transferFragmentInjector = (TransferFragmentInjector) this.generatedComponent();
            transferFragmentInjector.injectFragment((ServiceNftFragmentHelper) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, unless an earlier attach set hasHiltContext.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        this.initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the framework default so injected ViewModels can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalArgumentException if this fragment is attached to an activity other than
        // the one it was first wrapped for.
        Preconditions.checkArgument(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The host context must be set by super.onAttach before initContext reads it.
        super.onAttach(context);
        this.initContext();
        this.inject();
    }
}
