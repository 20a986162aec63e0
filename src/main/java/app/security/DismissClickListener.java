/*
 * Handles a dialog button on the PIN registration screen: it dismisses the dialog, zeroes the
 * activity's failed-attempt count, sends a back press, and then re-enables the keys of the
 * activity's keypad fragment.
 */
package app.security;

import android.content.DialogInterface;

import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import kotlin.jvm.internal.Intrinsics;


public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final RegisterPinActivity activity;

    public DismissClickListener(RegisterPinActivity registerPinActivity) {
        this.activity = registerPinActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPinActivity registerPinActivity = this.activity;
        dialogInterface.dismiss();
        registerPinActivity.failedAttempts = 0;
        registerPinActivity.onBackPressed();
        NftSendCheckFragment fragment = registerPinActivity.inputFragment;
        // Throws NullPointerException if the activity holds no keypad fragment, so the keys stay
        // locked.
        Intrinsics.checkNotNull(fragment);
        fragment.setKeysEnabled(true);
    }
}
