/*
 * Routes view clicks to one of three behaviors, chosen by the integer given at construction, and
 * casts the stored owner to the type that behavior needs. Action 0 pastes clipboard text into the
 * restore screen's input and keeps only hex digits and 'x'. Action 1 sends a service request from
 * a fragment and observes the reply. Any other value opens the QR scanner from the NFT send
 * screen. The owner must match its action's type, or the cast throws ClassCastException on click.
 */
package app.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import app.authverify.ServiceEventObserver;
import app.log.AppLog;

import com.torsaren.wemixwallet.activity.QRCodeScanActivity;
import com.torsaren.wemixwallet.activity.RestoreActivity;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceRequestFragment;
import com.torsaren.wemixwallet.activity.nft.NftSendActivity;

import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the default branch.
     */
    public final int action;
    public final Object owner;

    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0: {
                RestoreActivity activity = (RestoreActivity) this.owner;
                // Only the first clip item is read; a null clipboard service or a null primary
                // clip ends the click without change.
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
                            String pasted = StringsKt.trim(item.getText().toString()).toString();
                            EditText input = activity.binding.pinInput;
                            // Keep only hex digits and 'x'
                            Pattern pattern = Pattern.compile("[^x0-9a-fA-F]+");
                            // For example, a pasted "0x12 G-ab" becomes "0x12ab", because the run
                            // " G-" is removed; an uppercase 'X' would be dropped too.
                            String filtered = pattern.matcher(pasted).replaceAll("");
                            input.setText(filtered);
                            EditText keyInput = activity.binding.pinInput;
                            // Moves the cursor to the end of the filtered text before focusing, so
                            // further typing appends.
                            keyInput.setSelection(keyInput.getText().length());
                            activity.binding.pinInput.requestFocus();
                        } catch (Exception e) {
                            // Any exception while reading or setting the text is printed and sent
                            // to AppLog, and the click has no other effect.
                            e.printStackTrace();
                            AppLog.logger.logException(e);
                        }
                    }
                }
                return;
            }
            case 1: {
                ServiceRequestFragment fragment = (ServiceRequestFragment) this.owner;
                // The LiveData from sendRequest (called with false, null and 2) is observed with
                // the fragment's view lifecycle, so the ServiceEventObserver stops once that view
                // is destroyed.
                ServiceRequestViewModel.sendRequest(fragment.getViewModel(), false, null, 2)
                        .observe(fragment.getViewLifecycleOwner(), new ServiceEventObserver(fragment, 3));
                return;
            }
            default: {
                NftSendActivity activity = (NftSendActivity) this.owner;
                // Starts the QR scanner from the NFT send activity, passing 2.
                QRCodeScanActivity.startScan(activity, 2);
                return;
            }
        }
    }
}
