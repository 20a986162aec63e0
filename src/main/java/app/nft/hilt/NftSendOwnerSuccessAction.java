/*
 * Dialog confirm step on the send form that stores the NFT's id as the owner-check token id. It
 * then returns RESULT_OK with that id under intent_nft_id and closes the form, unless it is
 * already finishing.
 */
package app.nft.hilt;

import android.app.Activity;
import android.content.Intent;

import com.torsaren.wemixwallet.activity.nft.NftSendActivity;
import com.torsaren.wemixwallet.activity.nft.OwnerCheckViewModel;

import base.DataBindingStep;
import kotlin.jvm.internal.Intrinsics;

public final class NftSendOwnerSuccessAction implements DataBindingStep {
    public final NftSendActivity activity;

    public NftSendOwnerSuccessAction(NftSendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        NftSendActivity nftSendActivity = this.activity;
        OwnerCheckViewModel ownerCheckViewModel = nftSendActivity.getOwnerCheckViewModel();
        Long id = nftSendActivity.getNft().getId();
        // A null id throws NullPointerException here, so no result is set and the form stays open.
        Intrinsics.checkNotNull(id);
        long longValue = id;
        ownerCheckViewModel.tokenId.setValue(longValue);
        Intent intent = new Intent(nftSendActivity, NftSendActivity.class);
        intent.putExtra("intent_nft_id", nftSendActivity.getNft().getId());
        nftSendActivity.setResult(Activity.RESULT_OK, intent);
        if (!nftSendActivity.isFinishing()) {
            nftSendActivity.finish();
        }
    }
}
