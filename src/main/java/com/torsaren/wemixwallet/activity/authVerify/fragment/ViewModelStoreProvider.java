/*
 * Returns the host activity's ViewModelStore when invoked, so a view model built from it is shared
 * across the activity; throws IllegalStateException while the fragment is detached.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;



public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Fragment $this_activityViewModels;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public Object invoke() {
        return $this_activityViewModels.requireActivity().getViewModelStore();
    }

}
