/*
 * Attaches a per-fragment Hilt component to a fragment and runs its member injection on first
 * attach. The component manager is built on demand under a lock. onAttach wraps the host context
 * and then inject passes this fragment, as ServiceNftFragment, to the component's
 * onNftFragmentReady through NftFragmentListener. getContext and the layout inflater return
 * wrappers bound to this fragment instead of the bare host.
 */
package app.authverify;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A fragment that can be injected by injector.
 */
public abstract class HiltNftFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Null until generatedComponent first runs; once set, it is never replaced.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean hasHiltContext;
    public boolean injected = false;

    public HiltNftFragment() {
        super();
    }

    public HiltNftFragment(@LayoutRes int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and hasHiltContext is false, so this
        // returns null.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }

        // After detach with the flag true, the wrapper built during attach is returned even though
        // the host context is gone.
        initContextWrapper();
        return contextWrapper;
    }

    public void inject() {
        if (!injected) {
            // The component must implement NftFragmentListener and this object must be a
            // ServiceNftFragment, or the casts throw ClassCastException.
            injected = true;
            ((NftFragmentListener) generatedComponent()).onNftFragmentReady(((ServiceNftFragment) this));
        }
    }


    public final void initContextWrapper() {
        // The body runs once; later attaches to the same activity reuse the first wrapper, which
        // the precondition in onAttach(Activity) checks.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Must come before inject so that injection sees the wrapped context.
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflate views through the Hilt context wrapper so they can be injected.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
