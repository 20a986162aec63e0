package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import base.DataBindingStep;

/**
 * A dialog with a title, a message and an OK button that runs the callback. An empty title shows
 * none. Back does not close it, so the callback always runs.
 */
public final class MessageDialog {
    private final Context context;
    private final String title;
    private final String message;

    public MessageDialog(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    public void show(DataBindingStep callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm());
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
