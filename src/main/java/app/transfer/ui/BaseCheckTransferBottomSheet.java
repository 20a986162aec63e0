/*
 * Base bottom sheet that connects CheckTransferDialog to a Dagger Hilt fragment component. On
 * attach it builds a context wrapper bound to that component, then injects the dialog through
 * CheckTransferEntryPoint. getContext and onGetLayoutInflater return wrapped contexts, so lookups
 * and inflated views resolve through the component. The component manager is created lazily under
 * componentLock, and injectionDone limits injection to one pass per instance.
 */
package app.transfer.ui;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseCheckTransferBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Marked volatile so the double-checked creation in generatedComponent gives other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injectionDone = false;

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

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores whether the get-context fix flag is disabled; when it is, getContext keeps
            // returning the wrapper even after super.getContext() turns null.
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (injectionDone == false) {
            injectionDone = true;
            ((CheckTransferEntryPoint) generatedComponent()).injectCheckTransferDialog((CheckTransferDialog) this);
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, injected is still false, so this returns null rather than
        // building a wrapper around no context.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, because the existing wrapper belongs to
        // the first activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        // Both onAttach overloads run the same two steps; the null check and the injectionDone
        // flag make a repeated call do nothing.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(
            @Nullable android.os.Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated for this sheet resolve through the
        // fragment component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
