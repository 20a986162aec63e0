/*
 * Dialog confirm step that records the shown NFT's id as the owner-check token id, returns
 * RESULT_OK to the caller and closes the detail screen.
 */
package app.nft.hilt;

import android.app.Activity;
import android.content.Intent;

import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity;
import com.torsaren.wemixwallet.activity.nft.OwnerCheckViewModel;

import base.DataBindingStep;
import kotlin.jvm.internal.Intrinsics;

public final class NftDetailSuccessAction implements DataBindingStep {

    public final NftDetailViewActivity activity;

    public NftDetailSuccessAction(NftDetailViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Long nftId;
        NftDetailViewActivity detailActivity = this.activity;
        OwnerCheckViewModel ownerCheckViewModel = detailActivity.getOwnerCheckViewModel();
        nftId = detailActivity.getNft().getId();
        // A null NFT id throws NullPointerException here, before any result is set or the screen
        // finishes.
        Intrinsics.checkNotNull(nftId);
        long longValue = nftId;
        ownerCheckViewModel.tokenId.setValue(longValue);
        // This Intent is used only as result data, not to start an activity.
        Intent intent = new Intent(this.activity, NftDetailViewActivity.class);
        intent.putExtra("intent_nft_id", (Long) detailActivity.getNft().getId());
        // The caller gets the NFT id under intent_nft_id.
        detailActivity.setResult(Activity.RESULT_OK, intent);
        if (!detailActivity.isFinishing()) {
            detailActivity.finish();
        }

    }
}
