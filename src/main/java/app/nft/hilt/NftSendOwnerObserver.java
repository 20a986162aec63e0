/*
 * Reacts to an address lookup on the NFT send form. On success, if the returned address equals the
 * wallet's own, it opens NftSendCheckActivity through the given launcher. It passes the wallet
 * address, the NFT as Gson JSON and the typed recipient address. On a mismatch it shows a
 * wrong-access dialog whose confirm runs NftSendOwnerSuccessAction. A failed lookup shows a
 * network-error dialog whose confirm closes the form, and other statuses are ignored.
 */
package app.nft.hilt;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.nft.NftSendActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.data.model.Nft;

import app.databinding.SendFormBinding;
import app.dialog.MessageDialog;
import kotlin.jvm.internal.Intrinsics;
import util.JsonHolder;

public final class NftSendOwnerObserver implements Observer {

    public final NftSendActivity activity;

    public final ActivityResultLauncher launcher;

    public NftSendOwnerObserver(NftSendActivity activity, ActivityResultLauncher launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public final void onChanged(Object value) {
        NftSendActivity nftSendActivity = this.activity;
        ActivityResultLauncher activityResultLauncher = this.launcher;
        Resource resource = (Resource)value;
        // i starts at 1 as the match flag and is cleared to 0 only when the addresses differ; two
        // nulls also count as a match. Example: a returned abc with own abc keeps 1 and proceeds,
        // and a returned abc with own null gives 0.
        int i = 1;
        Intrinsics.checkNotNullParameter(nftSendActivity, "this$0");
        Intrinsics.checkNotNullParameter(activityResultLauncher, "$nftSendCheckActivityLauncher");
        Status status = resource.getStatus();
        switch (status) {
            case SUCCESS: {
                String data = (String)resource.getData();
                String string3 = nftSendActivity.getMyAddress();
                if (data != null && string3 != null && Intrinsics.areEqual(data, string3) || data == null && string3 == null) {
                } else {
                    i = 0;
                }
                if (i != 0) {
                    Nft nftData = nftSendActivity.getNft();
                    Intrinsics.checkNotNullExpressionValue(nftData, "nftData");
                    final String myAddress = nftSendActivity.getMyAddress();
                    final SendFormBinding binding2 = nftSendActivity.binding;
                    // A form binding that was never set throws
                    // UninitializedPropertyAccessException, and the check screen is not opened.
                    if (binding2 != null) {
                        // The recipient is the address field's text as typed, without trimming;
                        // String.valueOf turns a null text into the string null.
                        String obj = String.valueOf(binding2.addressInput.getText());
                        Intent intent = new Intent(nftSendActivity, NftSendCheckActivity.class);
                        intent.putExtra("key_my_address", myAddress);
                        JsonHolder jsonHolder = JsonHolder.INSTANCE;
                        intent.putExtra("key_nft_data", JsonHolder.gson.toJson(nftData));
                        intent.putExtra("key_to_address", obj);
                        // The check screen's outcome comes back through the launcher's callback,
                        // not to this observer.
                        activityResultLauncher.launch(intent);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    String string4 = nftSendActivity.getString(
                            R.string.nft_detailview_dialog_alert_wrong_access_title
                    );
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.nft_d…alert_wrong_access_title)");
                    String string5 = nftSendActivity.getString(
                            R.string.nft_detailview_dialog_alert_wrong_access_body
                    );
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.nft_d…_alert_wrong_access_body)");

                    // Confirming this dialog sets the owner-check token id, returns RESULT_OK with
                    // the NFT id and closes the form.
                    new MessageDialog(
                            nftSendActivity, string4, string5).show(new NftSendOwnerSuccessAction(nftSendActivity));
                }
                break;
            }
            case ERROR: {
                String string = nftSendActivity.getString(
                        R.string.error_network_title
                );
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_network_title)");
                String string2 = nftSendActivity.getString(
                        R.string.error_network_description
                );
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_network_description)");

                // Confirming runs NftSendDismissAction, which closes the form unless it is already
                // finishing.
                new MessageDialog(
                nftSendActivity, string, string2).show(new NftSendDismissAction(nftSendActivity));
                break;
            }
            // Any other status leaves the form unchanged.
            default:
                break;
        }
    }
}
