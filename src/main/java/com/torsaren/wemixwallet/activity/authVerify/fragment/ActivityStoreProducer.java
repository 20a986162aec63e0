package com.torsaren.wemixwallet.activity.authVerify.fragment;

import a9.f0_2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Store producer for the shared request view model. It is only called when that view model is
 * first read.
 */
public final class ActivityStoreProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return f0_2.b(fragment, "requireActivity().viewModelStore");
    }

    public ActivityStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
