/*
 * One click listener class serves several screens: id selects the action, and target is cast to
 * the screen type that action expects. Ids 0 and 2 start activities, id 1 hands the click to the
 * fragment, and any other id shows a TokenAddDialogFragment.
 */
package app.token.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.fragment.ServiceNftFragmentHelper;
import app.security.NftSendCheckFragment;
import app.tokenadd.TokenAddDialogFragment;

import com.torsaren.wemixwallet.activity.QRCodeScanActivity;
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;
import com.torsaren.wemixwallet.activity.transfer.TransferActivity;
import com.torsaren.wemixwallet.activity.wallet.WalletReceiveActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TokenActionClickListener implements View.OnClickListener {
    /**
     * id must match the type of target, or the cast in onClick throws ClassCastException.
     */
    public final int id;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                TokenDetailActivity tokenDetailActivity = (TokenDetailActivity) target;
                // Throws if target is null, before any action runs.
                Intrinsics.checkNotNullParameter(tokenDetailActivity, "this$0");
                Intent intent = new Intent(tokenDetailActivity, WalletReceiveActivity.class);
                intent.putExtra("address", tokenDetailActivity.getMyAddress());
                tokenDetailActivity.startActivity(intent);
                break;
            case 1:
                NftSendCheckFragment nftSendCheckFragment = (NftSendCheckFragment) target;
                Intrinsics.checkNotNullParameter(nftSendCheckFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                nftSendCheckFragment.handleClick(view);
                break;
            case 2:
                TransferActivity transferActivity = (TransferActivity) target;
                Intrinsics.checkNotNullParameter(transferActivity, "this$0");
                QRCodeScanActivity.startScan(transferActivity, 2);
                break;
            default:
                // Any id other than 0, 1 or 2 lands here, so target must then be a
                // ServiceNftFragmentHelper.
                Fragment fragment = (ServiceNftFragmentHelper) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws when the fragment is not attached, so the dialog can be
                // shown only from an attached fragment.
                new TokenAddDialogFragment(1).show(fragment.requireActivity().getSupportFragmentManager(), "TokenAddDialog");
                break;
        }
    }

    public TokenActionClickListener(Object obj,  int i) {
        this.target = obj;
        this.id = i;
    }
}
