/*
 * Confirm step for the contract fragment that sends a false, empty-text result through its request
 * view model.
 */
package app.authverify;

import base.DataBindingStep;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;

public final class ContractFragmentBinder implements DataBindingStep {

	public final ServiceContractFragment fragment;

	public ContractFragmentBinder(ServiceContractFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		// The returned value is observed for the fragment's view lifetime, and each update is
		// handed to handleJobResponse through mode 0.
		fragment.getRequestViewModel().sendResult(false, "")
				.observe(fragment.getViewLifecycleOwner(), new ContractStateObserver(fragment, 0));
	}
}
