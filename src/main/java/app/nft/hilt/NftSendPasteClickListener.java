/*
 * Fills the recipient address field from the clipboard. It reads the first item of the primary
 * clip, trims surrounding whitespace and replaces the field's text with the result. Exceptions
 * raised while reading the text or writing the field are printed and logged rather than thrown.
 */
package app.nft.hilt;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.Editable;
import android.view.View;

import com.torsaren.wemixwallet.activity.nft.NftSendActivity;

import app.databinding.SendFormBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.log.AppLog;

public final class NftSendPasteClickListener implements View.OnClickListener {
    public final NftSendActivity activity;

    @Override
    public final void onClick(View view) {
        NftSendActivity nftSendActivity = this.activity;
        Intrinsics.checkNotNullParameter(nftSendActivity, "this$0");
        ClipboardManager clipboardManager = (ClipboardManager) nftSendActivity.getSystemService("clipboard");
        ClipData clipData = null;
        // With no clipboard service or no primary clip, the click does nothing.
        if (clipboardManager != null) {
            clipData = clipboardManager.getPrimaryClip();
        }
        if (clipData != null) {
            ClipData.Item clipItem = clipData.getItemAt(0);
            if (clipItem != null) {
                try {
                    // getText is null for an item without text, so toString throws
                    // NullPointerException, which the catch below logs. Example: a clip of two
                    // spaces, abc and a newline becomes abc.
                    String obj = StringsKt.trim((CharSequence) clipItem.getText().toString()).toString();
                    SendFormBinding binding1 = nftSendActivity.binding;
                    // A missing binding throws UninitializedPropertyAccessException, which the
                    // catch also logs instead of letting it propagate.
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable editable = binding1.addressInput.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    SendFormBinding binding2 = nftSendActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.addressInput.setText(obj);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    AppLog.INSTANCE.error(exception);
                }
            }
        }
    }

    public NftSendPasteClickListener(NftSendActivity activity) {
        super();
        this.activity = activity;
    }
}
