package app.authverify;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;

/**
 * Callback receiving a ServiceNftFragment through onNftFragmentReady.
 */
public interface NftFragmentListener {

	public void onNftFragmentReady(ServiceNftFragment fragment);
}
