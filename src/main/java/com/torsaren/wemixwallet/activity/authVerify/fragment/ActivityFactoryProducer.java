/*
 * Returns the default ViewModel factory of the fragment's host activity each time it is invoked;
 * requireActivity throws IllegalStateException if the fragment is not attached at that moment.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
