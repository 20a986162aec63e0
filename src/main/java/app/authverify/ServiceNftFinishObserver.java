/*
 * A LiveData Observer that pairs a target with a case number. Case 0 ignores the emitted value,
 * sets RESULT_CANCELED on a ServiceNftFragment's activity and finishes it unless it is already
 * finishing. Any other case passes the target NetworkBoundResource and the emitted ApiResponse to
 * its static handleFetchResponse.
 */
package app.authverify;

import android.app.Activity;
import androidx.lifecycle.Observer;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.data.ApiResponse;
import com.torsaren.wemixwallet.data.NetworkBoundResource;
import com.torsaren.wemixwallet.data.Resource;

public final class ServiceNftFinishObserver implements Observer {
    public final int type;
    public final Object target;

    public ServiceNftFinishObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ServiceNftFragment serviceNftFragment = (ServiceNftFragment) this.target;
                Resource resource = (Resource) obj;
                // Setting the result before finish is what lets the caller see the cancellation.
                serviceNftFragment.requireActivity().setResult(Activity.RESULT_CANCELED);
                if (!serviceNftFragment.requireActivity().isFinishing()) {
                    serviceNftFragment.requireActivity().finish();
                    return;
                }
                return;
            default:
                // The target must be a NetworkBoundResource and the value an ApiResponse, or the
                // casts throw ClassCastException.
                NetworkBoundResource.handleFetchResponse((NetworkBoundResource) this.target, (ApiResponse) obj);
                return;
        }
    }
}
