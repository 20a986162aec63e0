/*
 * A LiveData Observer over a Fragment target whose case number picks the branch. Case 0 treats the
 * emitted Resource as a failed ServiceContractFragment job: it logs the response code and message,
 * then navigates to the finish destination with false. Any other case hands the Resource to
 * ServiceNftFragment.handleJobResponse.
 */
package app.authverify;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.data.Resource;

import app.log.AppLog;

public final class NftStatusObserver implements Observer {
    public final int type;
    public final Object target;

    /**
     * Only a Fragment can be passed in, but it still has to be the fragment subclass its case
     * casts to.
     */
    public NftStatusObserver(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ServiceContractFragment serviceContractFragment = (ServiceContractFragment) this.target;
                Resource resource = (Resource) obj;
                AppLog.LogSink logSink = AppLog.sink;
                Integer responseCode = resource.getResponseCode();
                String message = resource.getMessage();
                logSink.log("ServiceContractFragment jobResponse 실패 : " + responseCode + ", " + message);
                // findNavController throws if the fragment is not part of a navigation graph.
                FragmentKt.findNavController(serviceContractFragment).navigate(new ActionServiceContractToFinish(false));
                return;
            default:
                ServiceNftFragment serviceNftFragment = (ServiceNftFragment) this.target;
                Resource resource2 = (Resource) obj;
                serviceNftFragment.handleJobResponse(resource2);
                return;
        }
    }
}
