/*
 * Dispatches clicks for several unrelated screens through one listener: the constructor stores a
 * target object and an integer kind, and onClick casts the target to the type that kind expects
 * and runs that screen's action. Kinds 0 and 5 close an activity, 1 reloads request data and
 * observes it, 2 and 3 open an explorer page through an implicit VIEW intent, 4 forwards the click
 * to a fragment, and any other kind starts the transfer screen. Kind and target must be paired
 * correctly at construction, because a mismatch only surfaces as a ClassCastException when the
 * view is clicked.
 */
package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.authverify.ServiceContractTransferObserver;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;
import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity;
import com.torsaren.wemixwallet.activity.transfer.TransferActivity;
import app.databinding.IconTextBinding;
import app.fragment.ServiceNftFragmentHelper;
import app.security.NftSendCheckFragment;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5 falls to the default branch, so such
     * a listener must be built with a ServiceNftFragmentHelper target.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Activity webViewActivity = (Activity) target;
                webViewActivity.finish();
                return;
            case 1:
                ServiceNftFragment serviceNftFragment = (ServiceNftFragment) target;
                // Calls load with false and an empty string, and binds the observer to the
                // fragment's view lifecycle so results stop being delivered once that view is
                // destroyed.
                serviceNftFragment.getRequestViewModel().load(false, "").observe(serviceNftFragment.getViewLifecycleOwner(), new ServiceContractTransferObserver(serviceNftFragment, 1));
                return;
            case 2:
                TokenDetailActivity tokenDetailActivity = (TokenDetailActivity) target;
                String myAddress = tokenDetailActivity.getMyAddress();
                // The address is appended to the URL as is, and the implicit VIEW intent lets the
                // system choose which app opens the page.
                tokenDetailActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://explorer.example/address/" + myAddress)));
                return;
            case 3:
                NftDetailViewActivity nftDetailViewActivity = (NftDetailViewActivity) target;
                IconTextBinding activityNftDetailBinding = nftDetailViewActivity.viewBinding;
                // Reads the contract address from the displayed text, so an empty view yields the
                // bare ".../address/" URL.
                String address = activityNftDetailBinding.subtitleView.getText().toString();
                nftDetailViewActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://explorer.example/address/" + address)));
                return;
            case 4:
                NftSendCheckFragment nftSendCheckFragment = (NftSendCheckFragment) target;
                nftSendCheckFragment.handleClick(view);
                return;
            case 5:
                TransferActivity transferActivity = (TransferActivity) target;
                // The result is set before finish so that the launching screen receives RESULT_OK
                // when this activity closes.
                transferActivity.setResult(Activity.RESULT_OK);
                transferActivity.finish();
                return;
            default:
                ServiceNftFragmentHelper serviceNftFragmentHelper = (ServiceNftFragmentHelper) target;
                TransferActivity.Companion companion = TransferActivity.Companion;
                Context context = serviceNftFragmentHelper.requireContext();
                // Opens the transfer screen for the wallet's current address, passing fixed asset
                // arguments to createIntent.
                serviceNftFragmentHelper.startActivity(companion.createIntent(context, serviceNftFragmentHelper.getWalletViewModel().getAddress(), "COIN", "COIN", "WEMIX", "18"));
                return;
        }
    }
}
