/*
 * Supplies the hosting activity's default ViewModel factory on demand, so ServiceContractFragment
 * builds its shared request ViewModel with the same factory the activity itself would use.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContractViewModelFactoryProducer extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ContractViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;
}
