/*
 * Supplies the hosting activity's ViewModelStore on demand, so a ViewModel requested through it is
 * kept per activity and shared with other fragments of that activity using the same store.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContractViewModelStoreProducer extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }

    public ContractViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;
}
