/*
 * Handles the result of an activity launched from a ServiceContractFragment. A result code of 100
 * reports failure to the request view model. RESULT_OK shows a loading indicator and then branches
 * on the type stored in serviceInfoData. For send_token and contract_execute it starts the
 * matching flow only when gasFeeError is false, and otherwise reports failure. For send it always
 * starts the send flow. Each flow runs in the contract view model's scope on the IO dispatcher, so
 * it is cancelled when that view model is cleared.
 */
package app.authverify;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.torsaren.wemixwallet.activity.authVerify.ServiceRequsetActivity;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel;
import com.torsaren.wemixwallet.data.model.A2aResponse;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ServiceContractResultCallback implements ActivityResultCallback {
    public final ServiceContractFragment fragment;

    public ServiceContractResultCallback(ServiceContractFragment serviceContractFragment) {
        this.fragment = serviceContractFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ServiceContractFragment serviceContractFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        int resultCode = activityResult.getResultCode();
        // Result codes other than RESULT_OK and 100 are ignored.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == 100) {
                // The reply to the failure report goes to ServiceFragmentObserver2 case 0 and is
                // tied to the view lifecycle, so it stops arriving once the view is destroyed.
                serviceContractFragment.getRequestViewModel().postServiceInfoResult(false, "").observe(serviceContractFragment.getViewLifecycleOwner(), new ServiceFragmentObserver2(serviceContractFragment, 0));
            }
        } else {
            ((ServiceRequsetActivity) serviceContractFragment.requireActivity()).showLoading(serviceContractFragment.requireActivity());
            // serviceInfoData must already hold a response with a non-null type when RESULT_OK
            // arrives, or the next line throws NullPointerException.
            A2aResponse value = serviceContractFragment.getRequestViewModel().serviceInfoData.getValue();
            String type = value.getType();
            int hashCode = type.hashCode();
            // A type goes down a branch only when both its hashCode and the equals check match.
            if (hashCode != 3526536) {
                if (hashCode != 256671048) {
                    if (hashCode == 828450434 && type.equals("send_token")) {
                        Boolean value2 = serviceContractFragment.getContractViewModel().gasFeeError.getValue();
                        // gasFeeError must hold a value here, because unboxing null throws
                        // NullPointerException.
                        if (!((boolean) value2)) {
                            ServiceContractViewModel d2 = serviceContractFragment.getContractViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(d2), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                    (scope, continuation) -> new SendTokenFlow(d2).execute(continuation));
                            return;
                        }
                        // With a gas fee error, failure is reported instead; NftStatusObserver
                        // case 0 then logs the reply and navigates to finish with false.
                        serviceContractFragment.getRequestViewModel().postServiceInfoResult(false, "").observe(serviceContractFragment.getViewLifecycleOwner(), new NftStatusObserver(serviceContractFragment, 0));
                    }
                } else if (type.equals("contract_execute")) {
                    Boolean value3 = serviceContractFragment.getContractViewModel().gasFeeError.getValue();
                    if (!((boolean) value3)) {
                        ServiceContractViewModel d3 = serviceContractFragment.getContractViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(d3), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> new ExecuteContractFlow(d3).execute(continuation));
                        return;
                    }
                    serviceContractFragment.getRequestViewModel().postServiceInfoResult(false, "").observe(serviceContractFragment.getViewLifecycleOwner(), new NftStatusObserver(serviceContractFragment, 0));
                }
            } else if (type.equals("send")) {
                ServiceContractViewModel d4 = serviceContractFragment.getContractViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(d4), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new SendCoinFlow(d4).execute(continuation));
            }
        }
    }
}
