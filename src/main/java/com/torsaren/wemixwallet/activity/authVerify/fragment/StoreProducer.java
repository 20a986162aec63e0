/*
 * Returns the ViewModelStore of the owner that ownerProducer yields, so the ViewModel lives as
 * long as that owner. The owner must implement ViewModelStoreOwner, or the cast throws
 * ClassCastException.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProducer extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public StoreProducer(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }

    public final Function0 ownerProducer;
}
