/*
 * Confirm step for the contract fragment that sends a false, empty-text result through the request
 * view model.
 */
package app.authverify;

import base.DataBindingStep;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;

public final class ContractFragmentDataBinder implements DataBindingStep {

	public final ServiceContractFragment fragment;

	public ContractFragmentDataBinder(ServiceContractFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		// Updates are watched only while the fragment's view lives and go to BridgeObserver in
		// mode 1.
		fragment.getRequestViewModel().sendResult(false, "")
				.observe(fragment.getViewLifecycleOwner(), new BridgeObserver(fragment, 1));
	}
}
