/*
 * One LiveData observer whose constructor kind picks among five behaviours, each with its own
 * owner type. Kind 0 encodes a transfer function call with web3j from a contract view model's
 * recipient and amount, then asks for a gas estimate. Kind 1 relays a Resource into the combined
 * balance. Kind 2 forwards a Resource to an NFT fragment's job handler. Kind 3 cancels and closes
 * the request screen. Any other kind drives a transfer activity's loading, result sheet and error
 * exit from the Resource status.
 */
package app.authverify;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.databinding.ServiceContractBinding;
import app.log.AppLog;
import org.web3j.crypto.WalletUtils;
import app.transfer.ui.TransferResultBottomSheet;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceRequestFragment;
import com.torsaren.wemixwallet.activity.transfer.TransferActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.data.source.FunctionType;
import com.torsaren.wemixwallet.data.source.TransactionType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;

public final class ServiceEventObserver implements Observer {
    public final int kind;
    public final Object owner;

    public ServiceEventObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // Only SUCCESS acts, and the Resource data is not read. The view model's toAddress
                // and amount must both be set, or requireNonNull throws.
                ServiceContractBinding binding = (ServiceContractBinding) this.owner;
                Resource resource = (Resource) obj;
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        ServiceContractViewModel viewModel = binding.mViewModel;
                        Objects.requireNonNull(viewModel);
                        Object value = viewModel.toAddress.getValue();
                        Objects.requireNonNull(value);
                        String str = (String) value;
                        Object value2 = viewModel.amount.getValue();
                        Objects.requireNonNull(value2);
                        BigInteger bigInteger = (BigInteger) value2;
                        ArrayList<Type> arrayList = new ArrayList<>();
                        // An invalid address stops here, so no call is encoded, stored or
                        // estimated.
                        if (!WalletUtils.isValidAddress(str)) {
                            break;
                        }
                        // Arguments go in address then amount order. With no output types, the
                        // encoded string is the function selector followed by two 32-byte words;
                        // an amount of 1000, for example, becomes a word ending in 03e8.
                        arrayList.add(new Address(str));
                        arrayList.add(new Uint256(bigInteger));
                        String encode = FunctionEncoder.encode(new Function(FunctionType.TRANSFER.getFunction(), arrayList, Collections.emptyList()));
                        // The same call data is stored on the view model and passed to estimateGas
                        // as a TOKEN transaction.
                        viewModel.encodedData = encode;
                        viewModel.estimateGas(TransactionType.TOKEN, encode);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 1: {
                ServiceContractViewModel viewModel = (ServiceContractViewModel) this.owner;
                Resource resource2 = (Resource) obj;
                // postValue lets this relay run from any thread, and the Resource passes through
                // unchanged.
                viewModel.combinedBalance.postValue(resource2);
                return;
            }
            case 2: {
                ServiceNftFragment fragment = (ServiceNftFragment) this.owner;
                Resource response = (Resource) obj;
                fragment.handleJobResponse(response);
                return;
            }
            case 3: {
                // Any emitted value triggers this path and the value is ignored. RESULT_CANCELED
                // is set first, and finish is skipped if the activity is already finishing.
                Fragment fragment = (ServiceRequestFragment) this.owner;
                fragment.requireActivity().setResult(Activity.RESULT_CANCELED);
                if (!fragment.requireActivity().isFinishing()) {
                    fragment.requireActivity().finish();
                }
                return;
            }
            default: {
                TransferActivity activity = (TransferActivity) this.owner;
                Resource resource3 = (Resource) obj;
                AppLog.LogSink appLog = AppLog.logger;
                appLog.info("sendToken Event!!!!!");
                Status status2 = resource3.getStatus();
                switch (status2) {
                    // LOADING shows the loading indicator, while SUCCESS and ERROR both hide it
                    // first.
                    case LOADING:
                        appLog.info("loading...");
                        activity.showLoading(activity);
                        break;
                    case SUCCESS: {
                        activity.hideLoading();
                        appLog.info("SUCCESS!");
                        TransferResultBottomSheet.Factory companion = TransferResultBottomSheet.Companion;
                        // The sheet is one shared instance, so it is shown only when not already
                        // added; adding the same fragment twice would throw.
                        if (!companion.getInstance().isAdded()) {
                            companion.getInstance().show(activity.getSupportFragmentManager(), "출금 상세내역");
                        }
                        break;
                    }
                    case ERROR: {
                        activity.hideLoading();
                        Integer responseCode = resource3.getResponseCode();
                        // Code 9001 finishes without the generic toast. A null code or any other
                        // code, such as 500, shows the toast. In both cases the error is then
                        // logged and the activity finishes.
                        if (responseCode == null || responseCode.intValue() != 9001) {
                            activity.showToast(R.string.common_error_message);
                        } else {
                            activity.finish();
                        }
                        appLog.error("ERROR: " + resource3.getMessage() + "(" + resource3.getResponseCode() + ")");
                        activity.finish();
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }
}
