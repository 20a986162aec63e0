/*
 * Reacts to an address lookup on the send-check screen before the PIN is requested. On success it
 * compares the address in the resource with the wallet's own address. A match opens
 * VerifyPinActivity through the given launcher; a mismatch shows a wrong-access dialog whose
 * confirm closes the screen. A failed lookup shows a network-error dialog that also closes it, and
 * any other status is ignored.
 */
package app.nft.hilt;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;

import app.dialog.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class NftSendCheckStatusObserver implements Observer {
    public final NftSendCheckActivity activity;
    public final ActivityResultLauncher launcher;

    public NftSendCheckStatusObserver(NftSendCheckActivity nftSendCheckActivity,
                                      ActivityResultLauncher activityResultLauncher) {
        this.activity = nftSendCheckActivity;
        this.launcher = activityResultLauncher;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        NftSendCheckActivity activity = this.activity;
        ActivityResultLauncher launcher = this.launcher;
        Resource resource = (Resource) obj;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(launcher, "$verifyPinLauncher");

        Status status = resource.getStatus();

        switch (status) {
            case SUCCESS: {
                String nftOwnerAddress = (String) resource.getData();
                String myAddress = activity.getMyAddress();

                // The comparison is exact string equality, and two nulls count as a match. For
                // example, ABC against abc differs only in case, yet it fails and takes the
                // wrong-access branch.
                boolean areEqual = nftOwnerAddress != null && myAddress != null
                        && Intrinsics.areEqual(nftOwnerAddress, myAddress) || nftOwnerAddress == null && myAddress == null;


                if (areEqual) {
                    String title = activity.getString(R.string.check_pw);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.check_pw)");
                    String body = activity.getString(R.string.bio_auth_password);

                    // The PIN screen's texts go under the biometric_title and
                    // biometric_dialog_title keys; its result returns to the launcher's callback,
                    // not to this observer.
                    Intent intent = new Intent(activity, VerifyPinActivity.class);
                    intent.putExtra("biometric_title", title);
                    intent.putExtra("biometric_dialog_title", body);

                    launcher.launch(intent);
                } else {
                    String title = activity.getString(R.string.nft_detailview_dialog_alert_wrong_access_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.nft_d…alert_wrong_access_title)");
                    String body = activity.getString(R.string.nft_detailview_dialog_alert_wrong_access_body);
                    Intrinsics.checkNotNullExpressionValue(body, "getString(R.string.nft_d…_alert_wrong_access_body)");

                    // Confirming runs NftSendCheckFinishAction, which finishes the screen without
                    // setting a result.
                    new MessageDialog(activity, title, body).show(new NftSendCheckFinishAction(activity));
                }
                break;
            }
            case ERROR: {
                String title = activity.getString(R.string.error_network_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error_network_title)");
                String body = activity.getString(R.string.error_network_description);
                Intrinsics.checkNotNullExpressionValue(body, "getString(R.string.error_network_description)");

                new MessageDialog(activity, title, body).show(new NftSendCheckDismissAction(activity));
                break;
            }
            // Statuses other than SUCCESS and ERROR leave the screen as it is until the next value
            // arrives.
            default:
                break;
        }
    }
}
