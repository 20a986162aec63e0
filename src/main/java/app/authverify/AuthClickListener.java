/*
 * Turns one click into one of four screen actions, picked by the type code given at construction.
 * The target must be the class that branch casts to, or the cast throws ClassCastException. Type 0
 * starts an owner check for the current request's NFT. Type 1 closes the detail screen. Type 2
 * validates a send confirmation before the same kind of owner check, and any other type passes the
 * clicked view to the fragment's own handler. The listener keeps no state beyond its two final
 * fields.
 */
package app.authverify;

import app.databinding.NftSendCheckBinding;
import app.security.NftSendCheckFragment;

import android.view.View;
import android.widget.Toast;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;
import com.torsaren.wemixwallet.activity.nft.OwnerCheckViewModel;
import com.torsaren.wemixwallet.data.model.A2aResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AuthClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0, 1 and 2 each pick a fixed branch, and every other value falls to the
     * default branch.
     */
    public final int type;
    /**
     * Screen object the chosen branch casts to; it must not be null, because each branch checks it
     * first and throws.
     */
    public final Object target;

    public AuthClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        NftSendCheckBinding nftSendCheckBinding;
        switch (this.type) {
            case 0:
                ServiceNftFragment serviceNftFragment = (ServiceNftFragment) this.target;
                Intrinsics.checkNotNullParameter(serviceNftFragment, "this$0");
                // The owner check needs contract and token id from the loaded request, so a click
                // made before a2aResponse has a value throws at the checkNotNull calls.
                OwnerCheckViewModel ownerCheckViewModel = (OwnerCheckViewModel) serviceNftFragment.ownerCheckViewModel$delegate.getValue();
                Object value = serviceNftFragment.getRequestViewModel().a2aResponse.getValue();
                Intrinsics.checkNotNull(value);
                String contract = ((A2aResponse) value).getTransaction().getContract();
                Object value2 = serviceNftFragment.getRequestViewModel().a2aResponse.getValue();
                Intrinsics.checkNotNull(value2);
                // The response is read twice, once per argument, so both values come from whatever
                // the LiveData holds at this moment.
                ownerCheckViewModel.setOwner(contract, ((A2aResponse) value2).getTransaction().getTokenId());
                return;
            case 1:
                NftDetailViewActivity nftDetailViewActivity = (NftDetailViewActivity) this.target;
                Intrinsics.checkNotNullParameter(nftDetailViewActivity, "this$0");
                // Only closes the activity; nothing is saved or returned.
                nftDetailViewActivity.finish();
                return;
            case 2:
                NftSendCheckActivity nftSendCheckActivity = (NftSendCheckActivity) this.target;
                Intrinsics.checkNotNullParameter(nftSendCheckActivity, "this$0");
                nftSendCheckBinding = nftSendCheckActivity.binding;
                if (nftSendCheckBinding != null) {
                    // Defaults to the checkbox message so the first failed check can show it
                    // without choosing a message again.
                    int messageId = R.string.service_request_detail_check_send_body;
                    // Checks run in order: send box ticked, then fee enough. The first failure
                    // shows a short toast and stops. Only then does the owner check run for the NFT's
                    // contract and token id.
                    if (!nftSendCheckBinding.sendCheckBox.isChecked()) {
                        Toast.makeText(nftSendCheckActivity, messageId, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!nftSendCheckActivity.getNftSendCheckViewModel().feeEnough) {
                        messageId = R.string.toast_error_fee_insufficient;
                        Toast.makeText(nftSendCheckActivity, messageId, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ((OwnerCheckViewModel) nftSendCheckActivity.ownerCheckViewModel.getValue()).setOwner(nftSendCheckActivity.getNft().getContract(), nftSendCheckActivity.getNft().getTokenId());
                    return;
                }
                // Reached only when binding is still null; this call always throws, so the throw
                // null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                NftSendCheckFragment nftSendCheckFragment = (NftSendCheckFragment) this.target;
                Intrinsics.checkNotNullParameter(nftSendCheckFragment, "this$0");
                // The view is checked for null before it is passed on, so a null view throws here
                // instead of inside handleClick.
                Intrinsics.checkNotNullExpressionValue(view, "v");
                nftSendCheckFragment.handleClick(view);
                return;
        }
    }
}
