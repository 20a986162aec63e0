/*
 * Dispatches clicks for five screens by the integer given at construction and casts the owner to
 * the type each branch needs. Action 0 goes back from the QR scanner, 1 toggles the agreement
 * checkbox, and 2 passes the click to the NFT send check fragment. Action 3 pastes clipboard text
 * into the transfer address field, and any other value opens the receive screen with the wallet
 * address. A mismatched owner type throws ClassCastException on click.
 */
package app.handlers;

import app.fragment.NftDetailFragment;
import app.log.AppLog;
import app.security.NftSendCheckFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.ComponentActivity;

import com.torsaren.wemixwallet.activity.QRCodeScanActivity;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.transfer.TransferActivity;
import com.torsaren.wemixwallet.activity.wallet.WalletReceiveActivity;
import com.torsaren.wemixwallet.fragment.WalletViewModel;
import kotlin.text.StringsKt;

public final class ToolbarClickHandler implements View.OnClickListener {

    /**
     * Values 0 to 3 each select their own branch; all others open the receive screen from the NFT
     * detail fragment.
     */
    public final int action;
    public final Object owner;

    public ToolbarClickHandler(Object obj, int i) {
        this.action = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ComponentActivity activity = (QRCodeScanActivity) this.owner;
                activity.onBackPressed();
                return;
            }
            case 1: {
                ServiceNftFragment fragment = (ServiceNftFragment) this.owner;
                CheckBox checkBox = fragment.binding.agreeCheckBox;
                // Inverts the current state, so two clicks bring the checkbox back to where it
                // started.
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 2: {
                NftSendCheckFragment fragment = (NftSendCheckFragment) this.owner;
                fragment.handleClick(v);
                return;
            }
            case 3: {
                TransferActivity activity = (TransferActivity) this.owner;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                ClipData clip;
                if (clipboard == null) {
                    clip = null;
                } else {
                    clip = clipboard.getPrimaryClip();
                }
                if (clip != null) {
                    ClipData.Item item = clip.getItemAt(0);
                    if (item != null) {
                        try {
                            CharSequence text = item.getText();
                            // Null or empty clip text ends the paste without touching the field.
                            if (text != null && text.length() != 0) {
                                String pasted = item.getText().toString();
                                // Text that StringsKt.contains matches against "null" is
                                // rejected, and the field keeps what it had.
                                if (!StringsKt.contains(pasted, "null", false)) {
                                    Editable current = activity.binding.toAddressInput.getText();
                                    if (current != null) {
                                        // The existing address is cleared and then replaced with
                                        // the pasted text as it is, with no trimming, unlike the
                                        // restore paste in ActionClickListener.
                                        current.clear();
                                    }
                                    activity.binding.toAddressInput.setText(pasted);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception is printed and logged to AppLog, and the field keeps
                            // whatever state it had reached.
                            e.printStackTrace();
                            AppLog.logger.logException(e);
                        }
                    }
                }
                return;
            }
            default: {
                NftDetailFragment fragment = (NftDetailFragment) this.owner;
                Intent intent = new Intent(fragment.getContext(), WalletReceiveActivity.class);
                // The address is read from the fragment's WalletViewModel at click time and passed
                // as the "address" extra.
                intent.putExtra("address", fragment.getWalletViewModel().getAddress());
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
