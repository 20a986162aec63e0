package app.nft.hilt;

import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;

import base.DataBindingStep;

public final class NftSendCheckCancelAction implements DataBindingStep {
    public final NftSendCheckActivity activity;

    public NftSendCheckCancelAction(NftSendCheckActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        NftSendCheckActivity nftSendCheckActivity = this.activity;
        // Result 0 is RESULT_CANCELED and reaches the caller, and the guard below skips a second
        // finish.
        nftSendCheckActivity.setResult(0);
        if (!nftSendCheckActivity.isFinishing()) {
            nftSendCheckActivity.finish();
        }
    }
}
