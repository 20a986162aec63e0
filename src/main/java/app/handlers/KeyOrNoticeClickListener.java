package app.handlers;

import android.view.View;

import app.security.NftSendCheckFragment;
import app.transfer.ui.TransferNoticeDialog;

/**
 * A click listener whose action is chosen by kind: kind 3 (TransferNoticeDialog's OK text) closes the
 * notice; the others are the PIN keypad's keys, whose click enters the key's digit.
 */
public final class KeyOrNoticeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public KeyOrNoticeClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 3) {
            ((TransferNoticeDialog) this.target).dismiss();
            return;
        }
        ((NftSendCheckFragment) this.target).handleClick(view);
    }
}
