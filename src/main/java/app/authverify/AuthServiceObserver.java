/*
 * Reacts to LiveData updates for several screens, picked by the type code: request routing, job
 * results, the NFT send gate, token list refresh and amount input filtering. The NFT branch turns
 * an owner lookup result into either a blocking dialog or PIN verification, testing in order the
 * owner, the address match, the fee and the agree box. The amount branch edits the input field in
 * place so it keeps to the token's decimal places and to simple leading-zero rules, then always
 * tells the view model the amount changed. Each branch casts obj to the type its source LiveData
 * emits.
 */
package app.authverify;

import app.databinding.ServiceNftBinding;
import app.databinding.TransferBinding;
import app.detail.TokenDetailListUpdater;
import app.dialog.MessageDialog;
import app.log.AppLog;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.SplashActivity;
import com.torsaren.wemixwallet.activity.TermsCallback;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceBridgeFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;
import com.torsaren.wemixwallet.activity.transfer.TransferActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.data.model.A2aResponse;

import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AuthServiceObserver implements Observer {
    /**
     * 0 bridge routing, 1 contract job result, 2 NFT owner result, 3 token list; any other value
     * is amount text.
     */
    public final int type;
    public final Object target;

    public AuthServiceObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Used two ways: in branch 0 it holds the address-missing flag, and in the default branch
        // it marks non-empty text that does not start with "00".
        boolean condition = false;
        switch (this.type) {
            case 0:
                ServiceBridgeFragment serviceBridgeFragment = (ServiceBridgeFragment) this.target;
                A2aResponse a2aResponse = (A2aResponse) obj;
                Intrinsics.checkNotNullParameter(serviceBridgeFragment, "this$0");
                // A null flag counts as false, so routing goes ahead unless the view model says
                // the address is missing.
                Boolean bool = serviceBridgeFragment.getViewModel().addressMissing.getValue();
                if (bool != null) {
                    condition = bool.booleanValue();
                }
                if (!condition) {
                    NavController findNavController = FragmentKt.findNavController(serviceBridgeFragment);
                    String type = a2aResponse.getType();
                    // "auth" goes to the request screen and "send_nft" to the NFT screen; any
                    // other type, null included, goes to the contract screen.
                    findNavController.navigate(Intrinsics.areEqual(type, "auth") ? R.id.action_serviceBridgeFragment_to_serviceRequestFragment : Intrinsics.areEqual(type, "send_nft") ? R.id.action_serviceBridgeFragment_to_serviceNftFragment : R.id.action_serviceBridgeFragment_to_serviceContractFragment);
                    return;
                }
                AppLog.Companion.debug("address does not exist.");
                // With no wallet address the flow starts again at the splash screen instead of
                // routing.
                Intent intent = new Intent(serviceBridgeFragment.requireActivity(), SplashActivity.class);
                intent.addFlags(268435456);
                serviceBridgeFragment.startActivity(intent);
                // Finishes the host activity only if it is not already finishing, so finish is not
                // called twice.
                if (!serviceBridgeFragment.requireActivity().isFinishing()) {
                    serviceBridgeFragment.requireActivity().finish();
                    return;
                }
                return;
            case 1:
                ServiceContractFragment serviceContractFragment = (ServiceContractFragment) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(serviceContractFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                serviceContractFragment.handleJobResponse(resource);
                return;
            case 2:
                ServiceNftFragment serviceNftFragment = (ServiceNftFragment) this.target;
                Resource resource2 = (Resource) obj;
                Intrinsics.checkNotNullParameter(serviceNftFragment, "this$0");
                Status status = resource2.getStatus();
                // Any status other than SUCCESS and ERROR, such as an in-progress state, leaves
                // the screen unchanged.
                if (status != Status.SUCCESS) {
                    if (status == Status.ERROR) {
                        Context requireContext = serviceNftFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        String string = serviceNftFragment.getString(R.string.error_network_title);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_network_title)");
                        String string2 = serviceNftFragment.getString(R.string.error_network_description);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_network_description)");
                        // The network error dialog gets a retry binder tied to this fragment; what
                        // it retries lives in that class.
                        new MessageDialog(requireContext, string, string2).show(new NftFragmentRetryBinder(serviceNftFragment));
                        return;
                    }
                    return;
                }
                Object data = resource2.getData();
                Intrinsics.checkNotNull(data);
                // On success the data must be a non-null String holding the owner address;
                // anything else throws at the checks or the cast.
                String str = (String) data;
                Locale locale = Locale.ROOT;
                String lowerCase = str.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                Object value = serviceNftFragment.getRequestViewModel().a2aResponse.getValue();
                Intrinsics.checkNotNull(value);
                String lowerCase2 = ((A2aResponse) value).getTransaction().getFrom().toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // A case-insensitive comparison with the transaction's from address: "0xAB…"
                // matches "0xab…". A mismatch shows the not-owner dialog and stops.
                if (!Intrinsics.areEqual(lowerCase, lowerCase2)) {
                    Context requireContext2 = serviceNftFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    String string3 = serviceNftFragment.getString(R.string.nft_add_dialog_contract_not_owner);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.nft_a…ialog_contract_not_owner)");
                    new MessageDialog(requireContext2, "", string3).show(new NftFragmentDetailBinder(serviceNftFragment));
                    return;
                }
                // addressMatched must already have a value, or checkNotNull throws before any
                // dialog appears.
                Object value2 = serviceNftFragment.getRequestViewModel().addressMatched.getValue();
                Intrinsics.checkNotNull(value2);
                if (!((Boolean) value2).booleanValue()) {
                    Context requireContext3 = serviceNftFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    String string4 = serviceNftFragment.getString(R.string.service_request_detail_address_not_match);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.servi…detail_address_not_match)");
                    new MessageDialog(requireContext3, "", string4).show(new NftFragmentDataBinder(serviceNftFragment));
                    return;
                } else if (!serviceNftFragment.getNftViewModel().feeEnough) {
                    Context requireContext4 = serviceNftFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                    String string5 = serviceNftFragment.getString(R.string.toast_error_fee_insufficient);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.toast_error_fee_insufficient)");
                    new MessageDialog(requireContext4, "", string5).show(new ServiceNftRefreshCallback(serviceNftFragment));
                    return;
                } else {
                    ServiceNftBinding serviceNftBinding = serviceNftFragment.binding;
                    if (serviceNftBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (!serviceNftBinding.agreeCheckBox.isChecked()) {
                        Context requireContext5 = serviceNftFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                        String string6 = serviceNftFragment.getString(R.string.service_request_detail_check_send_body);
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.servi…t_detail_check_send_body)");
                        new MessageDialog(requireContext5, "", string6).show(new TermsCallback());
                        return;
                    } else {
                        Context requireContext6 = serviceNftFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
                        String string7 = serviceNftFragment.getString(R.string.check_pw);
                        Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.check_pw)");
                        // PIN entry is the only way forward from here; its result goes to the
                        // fragment's resultLauncher callback, not back to this observer.
                        serviceNftFragment.resultLauncher.launch(VerifyPinActivity.Companion.createIntent(requireContext6, string7));
                        return;
                    }
                }
            case 3:
                TokenDetailActivity tokenDetailActivity = (TokenDetailActivity) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(tokenDetailActivity, "this$0");
                // Only the list size is logged; the list itself is not passed to the updater,
                // which reads from the activity.
                AppLog.Companion.debug(String.valueOf(list.size()));
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The update runs as a coroutine in a new main-thread scope, so it can touch
                // views, and it is not tied to the activity's lifecycle.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TokenDetailListUpdater(tokenDetailActivity, null));
                return;
            default:
                TransferActivity transferActivity = (TransferActivity) this.target;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(transferActivity, "this$0");
                // The raw amount text is logged at info level on every change.
                AppLog.Companion.info("amount: " + str2);
                Intrinsics.checkNotNullExpressionValue(str2, "it");
                // A missing decimals value is treated as "18". With "0" decimals any dot is
                // removed by deleting the last character, on the assumption that the dot was just
                // typed at the end.
                if (StringsKt.contains(str2, ".", false)) {
                    String decimals = transferActivity.getDecimals();
                    if (Intrinsics.areEqual(decimals == null ? "18" : decimals, "0")) {
                        TransferBinding transferBinding = transferActivity.binding;
                        if (transferBinding != null) {
                            // Returns right after notifying the view model, so the leading-zero
                            // and leading-dot rules below are skipped for this update.
                            transferBinding.addressEdit.getText().delete(str2.length() - 1, str2.length());
                            transferActivity.getViewModel().onAmountChanged();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (StringsKt.contains(str2, ".", false)) {
                    // Counts the characters after the dot: with the dot at index d, length - 1 - d
                    // must not exceed decimals.
                    int length = str2.length() - 1;
                    String decimals = transferActivity.getDecimals();
                    if (decimals == null) {
                        decimals = "18";
                    }
                    // parseInt throws NumberFormatException for non-integer decimals. Example: a
                    // 5-character amount, decimals "2" and an indexOf result of 1 give 4 > 3, so the
                    // last character is dropped.
                    if (length > Integer.parseInt(decimals) + StringsKt.indexOf(str2, ".", 0, false)) {
                        TransferBinding transferBinding2 = transferActivity.binding;
                        if (transferBinding2 != null) {
                            // Deletes only one character, so each update trims at most one extra
                            // digit.
                            transferBinding2.addressEdit.getText().delete(str2.length() - 1, str2.length());
                            transferActivity.getViewModel().onAmountChanged();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // This evaluates as length > 0 and the startsWith check on "00". In that case only the
                // first character is removed. Empty text skips both branches and leaves condition
                // false.
                if (str2.length() <= 0 ? false : true && StringsKt.startsWith(str2, "00", false)) {
                    TransferBinding transferBinding3 = transferActivity.binding;
                    if (transferBinding3 != null) {
                        // Removes the first zero only, so "007" becomes "07" on this update.
                        transferBinding3.addressEdit.getText().delete(0, 1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (str2.length() > 0) {
                    // Non-empty text that does not start with "00" may still start with ".", which
                    // the next step handles.
                    condition = true;
                }
                if (condition && StringsKt.startsWith(str2, ".", false)) {
                    TransferBinding transferBinding4 = transferActivity.binding;
                    if (transferBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The whole text is replaced by "0.", so ".5" becomes "0."; the cursor is then
                    // moved to the end so typing carries on after the dot.
                    transferBinding4.addressEdit.setText("0.");
                    TransferBinding transferBinding5 = transferActivity.binding;
                    if (transferBinding5 != null) {
                        transferBinding5.addressEdit.setSelection(transferBinding5.addressEdit.getText().length());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Every path that returns normally calls onAmountChanged once.
                transferActivity.getViewModel().onAmountChanged();
                return;
        }
    }
}
