/*
 * Confirm step for the send form's network-error dialog. It closes the form, skipping finish when
 * the activity is already finishing so that it is not finished twice.
 */
package app.nft.hilt;

import com.torsaren.wemixwallet.activity.nft.NftSendActivity;

import base.DataBindingStep;

public final class NftSendDismissAction implements DataBindingStep {
    public final NftSendActivity activity;

    public NftSendDismissAction(NftSendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        NftSendActivity nftSendActivity = this.activity;
        if (!nftSendActivity.isFinishing()) {
            nftSendActivity.finish();
        }
    }
}
