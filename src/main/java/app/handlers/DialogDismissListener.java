/*
 * Click listener for a dialog over the private-key screen: it closes the dialog, opens the main
 * screen and finishes the key screen.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.ShowPrivateKeyActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final ShowPrivateKeyActivity activity;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, ShowPrivateKeyActivity showPrivateKeyActivity) {
        this.dialog = alertDialog;
        this.activity = showPrivateKeyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        ShowPrivateKeyActivity showPrivateKeyActivity = this.activity;
        // The dialog is closed first so it is not left attached to the activity that finish then
        // destroys.
        alertDialog.dismiss();
        showPrivateKeyActivity.startActivity(new Intent(showPrivateKeyActivity, MainActivity.class));
        // Finishing removes the key screen from the back stack, so Back from the main screen
        // cannot show it again.
        showPrivateKeyActivity.finish();
    }
}
