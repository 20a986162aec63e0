/*
 * Base bottom sheet that ties TransferResultBottomSheet to a Dagger Hilt fragment component. On
 * attach it builds a context wrapper bound to that component, then casts the component to
 * TransferResultListener and calls notifyResult once with this sheet. getContext and
 * onGetLayoutInflater return wrapped contexts. The manager is created lazily under componentLock,
 * and injectionDone keeps the component call to a single one per instance.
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

public abstract class BaseTransferBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Marked volatile so the lazily created manager is fully visible to threads that skip the
     * synchronized block.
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
        // Runs once. injected records the FragmentGetContextFix check for getContext.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag is set before the call, so the second onAttach overload, or a later attach,
        // does not call notifyResult again.
        if (injectionDone == false) {
            injectionDone = true;
            ((TransferResultListener) generatedComponent()).notifyResult((TransferResultBottomSheet) this);
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach there is no context and injected is false, so null is returned;
        // after a detach, null is returned unless the fix flag was found disabled.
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
        // A second attach is allowed only to the activity the existing wrapper was built for.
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
        // Both attach overloads initialize the wrapper and then call inject; the guards make any
        // repeat harmless.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(
            @Nullable android.os.Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a context bound to the fragment component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
