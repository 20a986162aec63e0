/*
 * Dispatches clicks for several screens through one listener: the constructor pairs a target
 * object with an integer kind, and onClick casts the target to the type that kind requires. Kind 0
 * dismisses a dialog, 1 reloads a contract request and observes it on the fragment's view
 * lifecycle, 2 forwards the click to the send-check fragment, and any other kind fills the
 * token-add dialog from the clipboard. A kind paired with the wrong target type fails with a
 * ClassCastException only when the view is clicked.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.Editable;
import android.view.View;

import app.authverify.ServiceResultObserver;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import app.databinding.DialogTokenAddBinding;
import app.security.NftSendCheckFragment;
import app.tokenadd.TokenAddDialogFragment;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) target;
                alertDialog.dismiss();
                return;
            case 1:
                ServiceContractFragment serviceContractFragment = (ServiceContractFragment) target;
                // load is called with false and an empty string, and the observer, built with kind
                // 1, receives results only while the fragment's view exists.
                serviceContractFragment.getRequestViewModel().load(false, "").observe(serviceContractFragment.getViewLifecycleOwner(), new ServiceResultObserver(serviceContractFragment, 1));
                return;
            case 2:
                NftSendCheckFragment nftSendCheckFragment = (NftSendCheckFragment) target;
                nftSendCheckFragment.handleClick(view);
                return;
            default:
                // Pastes the trimmed clipboard text into the dialog's input field
                TokenAddDialogFragment tokenAddDialogFragment = (TokenAddDialogFragment) target;
                // The clipboard service is looked up by name; a null manager, a missing clip or a
                // null first item ends the click without any change.
                ClipboardManager clipboardManager = (ClipboardManager) tokenAddDialogFragment.requireActivity().getSystemService("clipboard");
                ClipData primaryClip = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
                if (primaryClip != null) {
                    ClipData.Item itemAt = primaryClip.getItemAt(0);
                    if (itemAt != null) {
                        try {
                            // getText returns null for a clip item that holds no text, and the
                            // toString that follows then throws into the catch below.
                            String trim = StringsKt.trim(itemAt.getText().toString()).toString();
                            DialogTokenAddBinding dialogTokenAddBinding = tokenAddDialogFragment.viewBinding;
                            Editable text = dialogTokenAddBinding.contractAddressInput.getText();
                            // Clearing before setting replaces the field's content instead of
                            // adding to it; a clipboard holding "  0xAbc \n" leaves exactly
                            // "0xAbc" in the field.
                            text.clear();
                            dialogTokenAddBinding.contractAddressInput.setText(trim);
                            return;
                        } catch (Exception e) {
                            // Failures are printed to standard error and logged through Timber,
                            // and the click ends without any further action.
                            e.printStackTrace();
                            Timber.e(e);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
