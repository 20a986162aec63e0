/*
 * Validates and triggers actions for contract and NFT-send screens, each chosen by the type code.
 * The send form branch runs a fixed order of checks on the recipient address and the caution
 * checkbox. The first failure shows a toast and stops; only a fully valid form starts the owner
 * check for the NFT being sent. The other branches toggle the agree box, pass the click to a
 * fragment handler or dismiss a bottom sheet.
 */
package app.authverify;

import app.transfer.ui.CheckTransferDialog;
import app.databinding.SendFormBinding;
import app.databinding.ServiceContractBinding;
import app.security.NftSendCheckFragment;
import org.web3j.crypto.WalletUtils;

import android.view.View;
import android.widget.CheckBox;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.nft.NftSendActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by several screens. type picks the branch, and target must match: 0
 * contract fragment, 1 NftSendActivity, 2 NftSendCheckFragment, anything else
 * CheckTransferDialog.
 */
public final class AuthContractClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; values other than 0, 1 and 2 all reach the dismiss branch.
     */
    public final int type;
    /**
     * Must match the class the selected branch casts to.
     */
    public final Object target;

    public AuthContractClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean isEmpty;
        SendFormBinding sendFormBinding;
        switch (this.type) {
            case 0:
                ServiceContractFragment serviceContractFragment = (ServiceContractFragment) this.target;
                Intrinsics.checkNotNullParameter(serviceContractFragment, "this$0");
                ServiceContractBinding serviceContractBinding = serviceContractFragment.binding;
                if (serviceContractBinding != null) {
                    CheckBox checkBox = serviceContractBinding.agreeCheckBox;
                    // Flips the box in code, so a click on any view with this listener acts like a
                    // tap on the box itself.
                    checkBox.setChecked(!checkBox.isChecked());
                    return;
                }
                // An unset binding always throws here; the agree box is left unchanged.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                NftSendActivity nftSendActivity = (NftSendActivity) this.target;
                Intrinsics.checkNotNullParameter(nftSendActivity, "this$0");
                sendFormBinding = nftSendActivity.binding;
                if (sendFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // String.valueOf turns a null Editable into the text "null", which is not empty
                // and then fails the address check instead of the empty check.
                String valueOf = String.valueOf(sendFormBinding.addressInput.getText());
                // Starts as true and is cleared only in the innermost else, after every check has
                // passed.
                boolean hasError = true;
                if (valueOf.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if (isEmpty) {
                    String string = nftSendActivity.getString(R.string.nft_send_toast_to_address_empty);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.nft_s…d_toast_to_address_empty)");
                    nftSendActivity.showToast(string);
                } else if (!WalletUtils.isValidAddress(valueOf)) {
                    String string2 = nftSendActivity.getString(R.string.nft_send_toast_to_address_invalid);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.nft_s…toast_to_address_invalid)");
                    nftSendActivity.showToast(string2);
                } else {
                    // Both sides are lowercased with Locale.ROOT, so "0xAbC1…" and "0xabc1…" count
                    // as the same address whatever the device locale is.
                    String lowerCase = valueOf.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    String myAddress = nftSendActivity.getMyAddress();
                    // getMyAddress returning null makes this throw, so the wallet address must be
                    // loaded before the user can reach this button.
                    Intrinsics.checkNotNull(myAddress);
                    String lowerCase2 = myAddress.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    if (Intrinsics.areEqual(lowerCase, lowerCase2)) {
                        String string3 = nftSendActivity.getString(R.string.nft_send_toast_to_address_equal_my_address);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.nft_s…address_equal_my_address)");
                        nftSendActivity.showToast(string3);
                    } else {
                        // Binding is read again here; a null value throws, the same as at the
                        // start of the branch.
                        SendFormBinding sendFormBinding2 = nftSendActivity.binding;
                        if (sendFormBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else if (!sendFormBinding2.infoCheckBox.isChecked()) {
                            String string4 = nftSendActivity.getString(R.string.nft_send_toast_caution_check);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.nft_send_toast_caution_check)");
                            nftSendActivity.showToast(string4);
                        } else {
                            hasError = false;
                        }
                    }
                }
                // The owner check is the only action on success; the result is delivered through
                // the view model, not returned here.
                if (!hasError) {
                    nftSendActivity.getOwnerCheckViewModel().setOwner(nftSendActivity.getNft().getContract(), nftSendActivity.getNft().getTokenId());
                    return;
                }
                return;
            case 2:
                NftSendCheckFragment nftSendCheckFragment = (NftSendCheckFragment) this.target;
                Intrinsics.checkNotNullParameter(nftSendCheckFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                nftSendCheckFragment.handleClick(view);
                return;
            default:
                CheckTransferDialog bottomSheet = (CheckTransferDialog) this.target;
                CheckTransferDialog.CheckTransferCompanion sheetCompanion = CheckTransferDialog.Companion;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                // Closes the sheet; the companion read before it has no effect on this.
                bottomSheet.dismiss();
                return;
        }
    }
}
