/*
 * Turns LiveData Resource emissions into screen actions for three request fragments, choosing by
 * kind. Kind 0 handles the bridge job response: on SUCCESS it stores the response in the request
 * view model, sets approval by comparing the sender address with the wallet address, and records
 * the current date and time; on ERROR it shows a toast and closes the activity as cancelled. Kind
 * 1 closes the contract fragment's activity as cancelled on any emission. Other kinds handle an
 * NFT send result by reporting it through postServiceInfoResult and observing the reply.
 */
package app.authverify;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceBridgeFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.data.model.A2aResponse;
import com.torsaren.wemixwallet.data.model.TransferHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.log.AppLog;

public final class ServiceResultObserver implements Observer {
    /**
     * 0 for ServiceBridgeFragment, 1 for ServiceContractFragment and any other value for
     * ServiceNftFragment; the owner must match or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public ServiceResultObserver(Fragment fragment, int id) {
        this.kind = id;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = 0;
        // Holds the lowercased wallet address; it stays null when the view model has none, so the
        // equality test below then passes only for a null sender.
        Object obj2 = null;
        switch (this.kind) {
            case 0: {
                ServiceBridgeFragment serviceBridgeFragment = (ServiceBridgeFragment) this.owner;
                Resource<A2aResponse> resource = (Resource) obj;
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        AppLog.log.log("ServiceRequestActivity jobRequset 성공 : " + resource.getData());
                        ServiceRequestViewModel viewModel = serviceBridgeFragment.getViewModel();
                        A2aResponse data = resource.getData();
                        // With no data, the service info and approval flag keep their old values,
                        // but the date and time below are still set.
                        if (data != null) {
                            Objects.requireNonNull(viewModel);
                            viewModel.getServiceInfo().setValue(data);
                            MutableLiveData<Boolean> approvalFlag = viewModel.getApprovalFlag();
                            String address = data.getTransaction().getFrom();
                            if (address == null) {
                                address = null;
                            } else {
                                // Locale.ROOT keeps lowercasing independent of the device locale;
                                // for example "0xAbC" and "0xabc" both become "0xabc" and count as
                                // equal.
                                address = address.toLowerCase(Locale.ROOT);
                            }
                            String walletAddress = viewModel.getWalletAddress();
                            if (walletAddress != null) {
                                obj2 = walletAddress.toLowerCase(Locale.ROOT);
                            }
                            // The request is approvable only when it targets this wallet's address.
                            approvalFlag.setValue(Boolean.valueOf(Objects.equals(address, obj2)));
                        }
                        // Dividing by 1000 and multiplying back drops the milliseconds, so 12345
                        // ms becomes 12000 ms; the date goes to the status message and the time of
                        // day to the error message, both in the device's default time zone.
                        viewModel.getStatusMessage().setValue(new SimpleDateFormat("yyyy-MM-dd").format(new Date((System.currentTimeMillis() / 1000) * ((long) 1000))));
                        viewModel.getErrorMessage().setValue(new SimpleDateFormat("HH:mm:ss").format(new Date((System.currentTimeMillis() / 1000) * ((long) 1000))));
                        return;
                    }
                    case ERROR: {
                        AppLog.LogSink log = AppLog.log;
                        StringBuilder sb = new StringBuilder();
                        sb.append("ServiceRequestActivity jobRequset 실패 : ");
                        sb.append(resource.getResponseCode());
                        sb.append(", ");
                        sb.append((Object) resource.getMessage());
                        log.log(sb.toString());
                        // requireContext throws IllegalStateException if the fragment is no longer
                        // attached when the error arrives.
                        Toast makeText = Toast.makeText(serviceBridgeFragment.requireContext(), R.string.common_error_message, Toast.LENGTH_SHORT);
                        // Custom toast styling only applies below API 30.
                        if (Build.VERSION.SDK_INT < 30) {
                            // getView returns the toast's default view here; requireNonNull throws
                            // if it is null.
                            View view = makeText.getView();
                            Objects.requireNonNull(view);
                            view.setBackgroundResource(R.drawable.toast_background);
                            TextView textView = (TextView) view.findViewById(android.R.id.message);
                            textView.setTextColor(ResourcesCompat.getColor(view.getContext().getResources(), R.color.toast_text, null));
                            Context context = view.getContext();
                            // Unit 1 is dip, so 16 dp is converted to pixels by screen density,
                            // for example 32 px at density 2.0; the cast drops fractions.
                            int applyDimension = (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
                            Context context2 = view.getContext();
                            textView.setPadding(applyDimension, 0, (int) TypedValue.applyDimension(1, 16.0f, context2.getResources().getDisplayMetrics()), 0);
                            // Unit 2 is sp, so the text size of 12 follows the user's font scale.
                            textView.setTextSize(2, 12.0f);
                        }
                        makeText.show();
                        // The result is set before finish so the caller receives RESULT_CANCELED;
                        // the isFinishing check avoids a second finish call.
                        serviceBridgeFragment.requireActivity().setResult(Activity.RESULT_CANCELED);
                        if (!serviceBridgeFragment.requireActivity().isFinishing()) {
                            serviceBridgeFragment.requireActivity().finish();
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            case 1: {
                ServiceContractFragment serviceContractFragment = (ServiceContractFragment) this.owner;
                Resource resource2 = (Resource) obj;
                // Any emitted resource, whatever its status, cancels the activity and closes it.
                serviceContractFragment.requireActivity().setResult(Activity.RESULT_CANCELED);
                if (!serviceContractFragment.requireActivity().isFinishing()) {
                    serviceContractFragment.requireActivity().finish();
                    return;
                }
                return;
            }
            default: {
                ServiceNftFragment serviceNftFragment = (ServiceNftFragment) this.owner;
                Resource resource3 = (Resource) obj;
                Status status = resource3.getStatus();
                switch (status) {
                    case SUCCESS: {
                        ServiceNftViewModel nftViewModel = serviceNftFragment.getNftViewModel();
                        Objects.requireNonNull(nftViewModel);
                        // Deletion runs on the IO dispatcher in the view model's scope, so it is
                        // cancelled when that view model is cleared, and it runs alongside the
                        // result posting below rather than before it.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(nftViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteNftCoroutine(nftViewModel, null));
                        ServiceRequestViewModel requestViewModel = serviceNftFragment.getRequestViewModel();
                        Object data2 = resource3.getData();
                        Objects.requireNonNull(data2);
                        // A SUCCESS must carry a TransferHistory, or requireNonNull throws; its
                        // hash is reported as a success, and the reply is observed with the view
                        // lifecycle so the observer stops when the view is destroyed.
                        requestViewModel.postServiceInfoResult(true, ((TransferHistory) data2).getTransactionHash()).observe(serviceNftFragment.getViewLifecycleOwner(), new ServiceEventObserver(serviceNftFragment, 2));
                        return;
                    }
                    case ERROR: {
                        ServiceRequestViewModel requestViewModel2 = serviceNftFragment.getRequestViewModel();
                        // A null data value becomes an empty hash, reported with the failure flag,
                        // and NftServiceObserver kind 1 receives the reply.
                        Object data3 = resource3.getData();
                        // An ERROR carries a TransferHistory, with its hash, only when the
                        // transaction was sent.
                        requestViewModel2.postServiceInfoResult(false, data3 == null ? "" : ((TransferHistory) data3).getTransactionHash()).observe(serviceNftFragment.getViewLifecycleOwner(), new NftServiceObserver(serviceNftFragment, 1));
                        return;
                    }
                    // Statuses other than SUCCESS and ERROR are ignored.
                    default:
                        return;
                }
            }
        }
    }
}
