/*
 * Supplies the hosting activity's ViewModelStore on demand. requireActivity throws if the fragment
 * is not attached, so this must only be invoked after attachment.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }

    public ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;
}
