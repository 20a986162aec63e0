/*
 * On confirm, reports a failed service result with an empty hash for a ServiceNftFragment and
 * observes the reply with NftServiceObserver case 1.
 */
package app.authverify;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;

import base.DataBindingStep;

public final class ServiceNftRefreshCallback implements DataBindingStep {
    public final ServiceNftFragment fragment;

    public ServiceNftRefreshCallback(ServiceNftFragment serviceNftFragment) {
        this.fragment = serviceNftFragment;
    }

    @Override
    public void onConfirm() {
        ServiceNftFragment serviceNftFragment = this.fragment;
        // getViewLifecycleOwner throws if the fragment's view does not exist when onConfirm runs.
        serviceNftFragment.getRequestViewModel().postServiceInfoResult(false, "").observe(this.fragment.getViewLifecycleOwner(), new NftServiceObserver(this.fragment, 1));
    }
}
