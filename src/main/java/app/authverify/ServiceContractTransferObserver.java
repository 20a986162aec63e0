/*
 * A LiveData Observer over a Fragment target with a case number. Case 0 turns a
 * ServiceContractFragment's transfer Resource into a service result report, whose reply is
 * observed for the fragment's view lifecycle. Any other case ignores the emitted value, sets
 * RESULT_CANCELED on a ServiceNftFragment's activity and finishes it.
 */
package app.authverify;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.data.model.TransferHistory;

public final class ServiceContractTransferObserver implements Observer {
    public final int type;
    public final Object target;

    public ServiceContractTransferObserver(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ServiceContractFragment serviceContractFragment = (ServiceContractFragment) this.target;
                Resource resource = (Resource) obj;
                Status status = resource.getStatus();
                // SUCCESS reads the transaction hash from the data, which must be a non-null
                // TransferHistory; an ERROR carries one only when the transaction was sent. Any other
                // status is ignored.
                switch (status) {
                    case ERROR:
                        ServiceRequestViewModel requestViewModel2 = serviceContractFragment.getRequestViewModel();
                        Object data2 = resource.getData();
                        // Failure is reported with false, together with the hash if any, and its
                        // reply goes to TransactionResultObserver.
                        requestViewModel2.postServiceInfoResult(false, data2 == null ? "" : ((TransferHistory) data2).getTransactionHash()).observe(serviceContractFragment.getViewLifecycleOwner(), new TransactionResultObserver(serviceContractFragment, 0));
                        return;
                    case SUCCESS:
                        ServiceRequestViewModel requestViewModel = serviceContractFragment.getRequestViewModel();
                        Object data = resource.getData();
                        // SUCCESS reports true with the hash, and the reply is handed to
                        // ServiceContractObserver case 0, which calls handleJobResponse.
                        requestViewModel.postServiceInfoResult(true, ((TransferHistory) data).getTransactionHash()).observe(serviceContractFragment.getViewLifecycleOwner(), new ServiceContractObserver(serviceContractFragment, 0));
                        return;
                    default:
                        return;
                }
            default:
                ServiceNftFragment serviceNftFragment = (ServiceNftFragment) this.target;
                Resource resource2 = (Resource) obj;
                // The result is set before finish so that the calling activity receives
                // RESULT_CANCELED.
                serviceNftFragment.requireActivity().setResult(Activity.RESULT_CANCELED);
                // Checking isFinishing avoids calling finish a second time when the activity is
                // already closing.
                if (!serviceNftFragment.requireActivity().isFinishing()) {
                    serviceNftFragment.requireActivity().finish();
                    return;
                }
                return;
        }
    }
}
