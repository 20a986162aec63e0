package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK of VerifyPinActivity's dialog after the fifth wrong PIN (verify_error4): the app closes.
 */
public final class CloseAppDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public CloseAppDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) this.target).finishAffinity();
    }
}
