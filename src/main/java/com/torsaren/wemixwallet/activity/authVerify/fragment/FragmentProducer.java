/*
 * Returns the fragment it was built with on every call; ServiceNftFragment uses it as the owner
 * for ServiceNftViewModel's store and factory.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
