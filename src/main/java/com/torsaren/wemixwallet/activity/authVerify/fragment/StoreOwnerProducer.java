package com.torsaren.wemixwallet.activity.authVerify.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the ViewModelStore of whatever the owner supplier gives. That object must implement
 * ViewModelStoreOwner, or the cast throws ClassCastException.
 */
public final class StoreOwnerProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public StoreOwnerProducer(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }
}
