/*
 * Opens the NFT send screen from the detail screen. On click it packs the current wallet address
 * and the NFT, serialized to JSON with the shared Gson instance, into an Intent for
 * NftSendActivity. It starts that screen through the supplied launcher, so the send screen's
 * result comes back to that launcher's callback.
 */
package app.nft.hilt;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendActivity;
import com.torsaren.wemixwallet.data.model.Nft;

import kotlin.jvm.internal.Intrinsics;
import util.JsonHolder;

public final class NftDetailSendClickListener implements View.OnClickListener {
    public final NftDetailViewActivity activity;

    public final ActivityResultLauncher launcher;

    @Override
    public final void onClick(View view) {
        NftDetailViewActivity nftDetailViewActivity = this.activity;
        ActivityResultLauncher activityResultLauncher = this.launcher;
        Intrinsics.checkNotNullParameter(nftDetailViewActivity, "this$0");
        Intrinsics.checkNotNullParameter(activityResultLauncher, "$nftSendActivityLauncher");
        Nft nft = nftDetailViewActivity.getNft();
        Intrinsics.checkNotNullExpressionValue(nft, "nftData");
        // myAddress is read from its current value; if nothing has been set yet, the null check
        // below throws NullPointerException and no screen opens.
        String str = (String) nftDetailViewActivity.myAddress.getValue();
        Intrinsics.checkNotNull(str);
        Intent intent = new Intent(nftDetailViewActivity, NftSendActivity.class);
        intent.putExtra("key_my_address", str);
        JsonHolder jsonHolder = JsonHolder.INSTANCE;
        intent.putExtra("key_nft_data", JsonHolder.gson.toJson(nft));
        activityResultLauncher.launch(intent);
    }

    public NftDetailSendClickListener(NftDetailViewActivity activity, ActivityResultLauncher launcher) {
        super();
        this.activity = activity;
        this.launcher = launcher;
    }
}
