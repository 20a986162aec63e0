/*
 * One observer with three modes picked by the constructor kind. Kind 0 forwards a Resource to a
 * contract fragment's job handler. Kind 1 logs the token detail screen's token whenever a Token
 * value arrives. Any other kind reacts to an NFT send on the send-check screen. In that mode
 * SUCCESS and ERROR hide the loading indicator. A completed transfer then either closes the screen
 * with RESULT_OK or, like an error, shows a message dialog with a follow-up step.
 */
package app.authverify;

import android.app.Activity;
import androidx.lifecycle.Observer;

import app.dialog.MessageDialog;
import base.DataBindingStep;
import app.log.AppLog;
import app.nft.hilt.NftSendCheckCancelAction;
import app.nft.hilt.NftSendCheckCloseAction;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.data.model.Token;
import com.torsaren.wemixwallet.data.model.TransferHistory;

import java.util.Objects;

public final class TransactionResultObserver implements Observer {
    public final int kind;
    public final Object owner;

    public TransactionResultObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ServiceContractFragment fragment = (ServiceContractFragment) this.owner;
                Resource it = (Resource) obj;
                fragment.handleJobResponse(it);
                return;
            }
            case 1: {
                TokenDetailActivity activity = (TokenDetailActivity) this.owner;
                Token token = (Token) obj;
                AppLog.logger.info("token: " + activity.getToken());
                return;
            }
            default: {
                NftSendCheckActivity activity = (NftSendCheckActivity) this.owner;
                Resource it = (Resource) obj;
                Status status = it.getStatus();
                // Only branches that break out of the switch set dialog and action; branches that
                // return never reach the show call below.
                MessageDialog dialog;
                DataBindingStep action;
                switch (status) {
                    case SUCCESS: {
                        activity.hideLoading();
                        Object d = it.getData();
                        // SUCCESS must carry TransferHistory data, or requireNonNull or the cast
                        // throws.
                        Objects.requireNonNull(d);
                        // A "0x0" status marks a failed transfer
                        if (Objects.equals(((TransferHistory) d).getStatus(), "0x0")) {
                            AppLog.logger.info("NFT SEND FAIL!");
                            // The failure dialog uses the failed-transaction title and body and
                            // pairs them with the cancel step.
                            String string = activity.getString(R.string.nft_send_check_dialog_alert_fail_transction_title);
                            String string2 = activity.getString(R.string.nft_send_check_dialog_alert_fail_transction_body);
                            dialog = new MessageDialog(activity, string, string2);
                            action = new NftSendCheckCancelAction(activity);
                            break;
                        }
                        AppLog.logger.info("NFT SEND SUCCESS!");
                        // Any other status string counts as success, for example "0x1". The screen
                        // then reports RESULT_OK and closes unless it is already finishing.
                        activity.setResult(Activity.RESULT_OK);
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                        return;
                    }
                    case ERROR: {
                        activity.hideLoading();
                        AppLog.logger.error("ERROR: " + it.getMessage());
                        String string3 = activity.getString(R.string.common_error_title);
                        String string4 = activity.getString(R.string.common_error_message);
                        dialog = new MessageDialog(activity, string3, string4);
                        // Errors use the generic error title and message and pair them with the
                        // close step instead of the cancel step.
                        action = new NftSendCheckCloseAction(activity);
                        break;
                    }
                    case LOADING:
                        AppLog.logger.info("loading...");
                        // LOADING only shows the indicator and returns, so no dialog appears.
                        activity.showLoading(activity);
                        return;
                    default:
                        return;
                }
                // The failed-transfer and error branches both end here, showing their dialog with
                // its paired step.
                dialog.show(action);
                return;
            }
        }
    }
}
