/*
 * Returns the host activity's default ViewModel factory when invoked; requireActivity throws
 * IllegalStateException if the fragment is not attached to an activity.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;



public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public Object invoke() {
        return $this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
    }
}
