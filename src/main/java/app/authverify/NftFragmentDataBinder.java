/*
 * Confirm step for the NFT fragment that sends a false, empty-text result through its request view
 * model.
 */
package app.authverify;

import base.DataBindingStep;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;

public final class NftFragmentDataBinder implements DataBindingStep {

	public final ServiceNftFragment fragment;

	public NftFragmentDataBinder(ServiceNftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		// Updates are observed while the fragment's view lives and passed to NftServiceObserver in
		// mode 1.
		fragment.getRequestViewModel().sendResult(false, "")
				.observe(fragment.getViewLifecycleOwner(), new NftServiceObserver(fragment, 1));
	}
}
