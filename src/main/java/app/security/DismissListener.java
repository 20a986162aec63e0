/*
 * On any dialog button, tells the held fragment the confirm was clicked, dismisses the dialog, and
 * only then marks the fragment confirmed.
 */
package app.security;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final NftSendCheckFragment fragment;


    public DismissListener(NftSendCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NftSendCheckFragment fragment = this.fragment;
        fragment.onConfirmClicked();
        dialog.dismiss();
        fragment.setConfirmed(true);
    }

}
