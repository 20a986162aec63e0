/*
 * Returns the fragment it was built with, giving StoreProducer and FactoryProducer a
 * fragment-scoped owner for the contract ViewModel.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProducer extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return fragment;
    }

    public OwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;
}
