/*
 * Confirm step for the network-error dialog on the send-check screen. It finishes the activity
 * without setting a result and without a finishing check.
 */
package app.nft.hilt;

import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;

import base.DataBindingStep;

public final class NftSendCheckDismissAction implements DataBindingStep {
    public final NftSendCheckActivity activity;

    public NftSendCheckDismissAction(NftSendCheckActivity nftSendCheckActivity) {
        super();
        this.activity = nftSendCheckActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
