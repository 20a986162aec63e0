/*
 * Dialog confirm step that closes an NftDetailViewActivity.
 */
package app.nft.hilt;

import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity;

import base.DataBindingStep;

public final class NftDetailDismissAction implements DataBindingStep {
    public final NftDetailViewActivity activity;

    public NftDetailDismissAction(NftDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        NftDetailViewActivity activity = this.activity;
        // Skipping finish when the activity is already finishing stops a repeated confirm from
        // finishing it twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
