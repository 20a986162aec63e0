/*
 * Callback that receives a contract fragment once it is ready.
 */
package app.authverify;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;

public interface ContractFragmentListener {

	public void onContractFragmentReady(ServiceContractFragment fragment);
}
