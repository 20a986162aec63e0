/*
 * Confirm step for the NFT fragment that sends a false, empty-text result through its request view
 * model.
 */
package app.authverify;

import base.DataBindingStep;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;

public final class NftFragmentDetailBinder implements DataBindingStep {

	public final ServiceNftFragment fragment;

	public NftFragmentDetailBinder(ServiceNftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		// Mode 1 of ServiceFragmentObserver2 hands each update to the fragment's handleJobResponse
		// for the view's lifetime.
		fragment.getRequestViewModel().sendResult(false, "")
				.observe(fragment.getViewLifecycleOwner(), new ServiceFragmentObserver2(fragment, 1));
	}
}
