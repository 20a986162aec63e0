/*
 * Dialog confirm step that closes the send-check screen at once, without a finishing check and
 * without setting a result here.
 */
package app.nft.hilt;

import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;

import base.DataBindingStep;

public final class NftSendCheckCloseAction implements DataBindingStep {
    public final NftSendCheckActivity activity;

    public NftSendCheckCloseAction(NftSendCheckActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
