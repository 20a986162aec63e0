/*
 * Routes a click to one of two hosts chosen by an integer. Kind 0 closes an NftSendCheckActivity,
 * and any other kind passes the clicked view to an NftSendCheckFragment's handleClick.
 */
package app.nft.hilt;

import android.view.View;

import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;

import app.security.NftSendCheckFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public DispatchClickListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 is empty and leaves the switch, so it reaches the finish call below. Every other
        // value returns from the default branch first, so target must match the kind or the cast
        // throws ClassCastException.
        switch (this.kind) {
            default: {
                NftSendCheckFragment nftSendCheckFragment = (NftSendCheckFragment)this.target;
                Intrinsics.checkNotNullParameter(nftSendCheckFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                nftSendCheckFragment.handleClick(view);
                return;
            }
            case 0:
        }
        NftSendCheckActivity nftSendCheckActivity = (NftSendCheckActivity)this.target;
        Intrinsics.checkNotNullParameter(nftSendCheckActivity, "this$0");
        nftSendCheckActivity.finish();
    }
}
