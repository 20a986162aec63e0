/*
 * Dispatches clicks from several screens by id and casts target to the screen each id expects. Id
 * 2 runs the transfer checks in a fixed order, showing a toast and stopping at the first failure,
 * and opens the CheckTransfer dialog only when all of them pass. Id 0 closes the activity, id 1
 * forwards the click, id 3 shows a TokenAddDialogFragment, and any other id opens the receive
 * screen.
 */
package app.token.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.fragment.NftDetailFragment;
import app.fragment.ServiceNftFragmentHelper;
import app.log.AppLog;
import app.security.NftSendCheckFragment;
import org.web3j.crypto.WalletUtils;
import app.tokenadd.TokenAddDialogFragment;
import app.transfer.ui.CheckTransferDialog;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;
import com.torsaren.wemixwallet.activity.transfer.TransferActivity;
import com.torsaren.wemixwallet.activity.wallet.WalletReceiveActivity;

import java.math.BigDecimal;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TransferActionClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Its type must match id, since onClick casts it without checking.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                TokenDetailActivity tokenDetailActivity = (TokenDetailActivity) target;
                Intrinsics.checkNotNullParameter(tokenDetailActivity, "this$0");
                // Case 0 just finishes the detail activity.
                tokenDetailActivity.finish();
                break;
            case 1:
                NftSendCheckFragment nftSendCheckFragment = (NftSendCheckFragment) target;
                Intrinsics.checkNotNullParameter(nftSendCheckFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                // Same hand-off as id 1 in TokenActionClickListener.
                nftSendCheckFragment.handleClick(view);
                break;
            case 2:
                final TransferActivity transferActivity = (TransferActivity) target;
                Intrinsics.checkNotNullParameter(transferActivity, "this$0");
                // Both amount and transferAddress must be non-null and non-empty before any other
                // check runs.
                if (transferActivity.getViewModel().amount.getValue() == null || ((CharSequence) transferActivity.getViewModel().amount.getValue()).length() <= 0 || transferActivity.getViewModel().transferAddress.getValue() == null || ((CharSequence) transferActivity.getViewModel().transferAddress.getValue()).length() <= 0) {
                    Toast.makeText(transferActivity, transferActivity.getString(R.string.toast_error_set_all_info), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The logger is read once and used for both log lines.
                AppLog.LogSink logger = AppLog.logger;
                String myAddress = transferActivity.getViewModel().myAddress.getValue();
                // Addresses are lowercased here only for the log lines.
                String obj = myAddress == null ? null : myAddress.toLowerCase(Locale.ROOT);
                logger.log("myAddress = " + obj);
                String transferAddress = transferActivity.getViewModel().transferAddress.getValue();
                String obj2 = transferAddress == null ? null : transferAddress.toLowerCase(Locale.ROOT);
                logger.log("transferAddress = " + obj2);


                // Format is checked before the same-address test, so an invalid address never
                // reaches that test.
                if (!WalletUtils.isValidAddress(transferActivity.getViewModel().transferAddress.getValue())) {
                    transferActivity.showToast(R.string.toast_error_address);
                    return;
                }

                myAddress = transferActivity.getViewModel().myAddress.getValue();
                transferAddress = transferActivity.getViewModel().transferAddress.getValue();
                // Lowercasing with Locale.ROOT makes the comparison ignore case, so "0xAbC1" and
                // "0xabc1" count as the same address.
                if (Intrinsics.areEqual(myAddress == null ? null : myAddress.toLowerCase(Locale.ROOT),
                        transferAddress == null ? null : transferAddress.toLowerCase(Locale.ROOT))) {
                    transferActivity.showToast(R.string.toast_error_same_address);
                    return;
                }

                // Enough fee balance is required only when the symbol is not "WEMIX".
                if (!Intrinsics.areEqual(transferActivity.getSymbolName(), "WEMIX") && !transferActivity.getViewModel().feeEnough) {
                    transferActivity.showToast(R.string.toast_error_fee_insufficient);
                    return;
                }

                // After the replace call on ",", the amount must parse as a BigDecimal above zero.
                // A string that cannot be parsed is treated as an invalid amount.
                BigDecimal parsedAmount;
                try {
                    parsedAmount = new BigDecimal(StringsKt.replace((String) transferActivity.getViewModel().amount.getValue(), ",", "", false));
                } catch (NumberFormatException e) {
                    transferActivity.showToast(R.string.toast_error_amount);
                    return;
                }
                // For example, "1,250.5" becomes 1250.5 and passes, while "0" or "-3" fail here.
                if (parsedAmount
                        .compareTo(BigDecimal.valueOf(0L)) <= 0) {
                    transferActivity.showToast(R.string.toast_error_amount);
                    return;
                }

                // feeChanged and checkRequired are unboxed, so each must hold a value when this
                // runs.
                if ((Boolean) transferActivity.getViewModel().feeChanged.getValue()) {
                    transferActivity.showToast(R.string.toast_error_fee_changed);
                    return;
                }

                if (!(Boolean) transferActivity.getViewModel().checkRequired.getValue()) {
                    transferActivity.showToast(R.string.toast_error_check_notice);
                    return;
                }

                // Dialog instances are created while holding the companion's lock.
                CheckTransferDialog.CheckTransferCompanion companion4 = CheckTransferDialog.Companion;
                // A dialog already tagged "CheckTransfer" blocks a second one, and showNow adds
                // the dialog at once, so a quick second tap finds it.
                if (transferActivity.getSupportFragmentManager().findFragmentByTag("CheckTransfer") == null) {
                    CheckTransferDialog dialog;
                    // Only the construction is inside the lock; showNow runs after the lock is
                    // released.
                    synchronized (companion4) {
                        dialog = new CheckTransferDialog();
                    }
                    dialog.showNow(transferActivity.getSupportFragmentManager(), "CheckTransfer");
                    // Both branches leave the switch, so when the dialog is already showing the
                    // click does nothing more.
                    break;
                }
                break;
            case 3:
                NftDetailFragment nftDetailFragment = (NftDetailFragment) target;
                Intrinsics.checkNotNullParameter(nftDetailFragment, "this$0");
                // Passes 2 where TokenActionClickListener passes 1 to the same dialog.
                new TokenAddDialogFragment(2).show(nftDetailFragment.requireActivity().getSupportFragmentManager(), "TokenAddDialog");
                break;
            default:
                // Any id outside 0 to 3 lands here, so target must be a ServiceNftFragmentHelper.
                ServiceNftFragmentHelper nftFragmentHelper = (ServiceNftFragmentHelper) target;
                Intrinsics.checkNotNullParameter(nftFragmentHelper, "this$0");
                Intent intent = new Intent(nftFragmentHelper.getContext(), WalletReceiveActivity.class);
                intent.putExtra("address", nftFragmentHelper.getWalletViewModel().getAddress());
                nftFragmentHelper.startActivity(intent);
                break;
        }
    }

    public TransferActionClickListener(Object obj, int i) {
        this.target = obj;
        this.id = i;
    }
}
