/*
 * Picks the ViewModel factory for a lazily created ViewModel. It asks the owner returned by
 * ownerProducer for its default factory. It falls back to the fragment's own default factory when
 * the owner offers none or returns null. ServiceContractFragment pairs it with OwnerProducer, so
 * there the owner is the fragment itself.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProducer extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        Object object = ownerProducer.invoke();
        // An owner that is not a HasDefaultViewModelProviderFactory leaves the factory null here,
        // which sends control to the fragment fallback below.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = object instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)object : null;
        ViewModelProvider.Factory defaultViewModelProviderFactory = null;
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        }
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        }
        return defaultViewModelProviderFactory;
    }

    public FactoryProducer(Function0 function0, Fragment fragment) {
        super(0);
        this.ownerProducer = function0;
        this.fragment = fragment;
    }

    public final Function0 ownerProducer;
    public final Fragment fragment;
}
