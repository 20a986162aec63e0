/*
 * Confirm step for the contract fragment that sends a false, empty-text result via the request
 * view model.
 */
package app.authverify;

import base.DataBindingStep;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;

public final class ContractFragmentStatusBinder implements DataBindingStep {

	public final ServiceContractFragment fragment;

	public ContractFragmentStatusBinder(ServiceContractFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		// Updates are observed for the view's lifetime and passed to AuthServiceObserver in mode
		// 1.
		fragment.getRequestViewModel().sendResult(false, "")
				.observe(fragment.getViewLifecycleOwner(), new AuthServiceObserver(fragment, 1));
	}
}
