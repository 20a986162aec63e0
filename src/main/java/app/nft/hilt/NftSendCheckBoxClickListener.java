/*
 * Click handler that flips the info check box on the send form, so tapping the view it is attached
 * to toggles the box.
 */
package app.nft.hilt;

import android.view.View;
import android.widget.CheckBox;

import com.torsaren.wemixwallet.activity.nft.NftSendActivity;

import app.databinding.SendFormBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NftSendCheckBoxClickListener implements View.OnClickListener {
    public final NftSendActivity activity;

    @Override
    public final void onClick(View view) {
        NftSendActivity nftSendActivity = this.activity;
        Intrinsics.checkNotNullParameter(nftSendActivity, "this$0");
        SendFormBinding binding = nftSendActivity.binding;
        // binding is set after construction; a click before it exists throws
        // UninitializedPropertyAccessException instead of a bare NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CheckBox checkBox = binding.infoCheckBox;
        checkBox.setChecked(!checkBox.isChecked());
    }

    public NftSendCheckBoxClickListener(NftSendActivity activity) {
        super();
        this.activity = activity;
    }
}
