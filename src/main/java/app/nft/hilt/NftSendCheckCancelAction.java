/*
 * Dialog confirm step that backs out of the send-check screen and reports cancellation to the
 * screen that started it. The result is set before finish so that it is delivered when the
 * activity closes.
 */
package app.nft.hilt;

import android.app.Activity;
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
        // RESULT_CANCELED reaches the caller, and the guard below skips a second
        // finish.
        nftSendCheckActivity.setResult(Activity.RESULT_CANCELED);
        if (!nftSendCheckActivity.isFinishing()) {
            nftSendCheckActivity.finish();
        }
    }
}
