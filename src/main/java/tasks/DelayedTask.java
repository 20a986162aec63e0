package tasks;

import app.security.NftSendCheckFragment;

/**
 * Posted by the PIN keypad 500 ms after the sixth digit: hands the entered PIN to the keypad's
 * host.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        NftSendCheckFragment fragment = (NftSendCheckFragment) this.target;
        // The host is gone once the keypad is detached.
        if (fragment.listener != null) {
            fragment.listener.onPinEntered(fragment);
        }
    }
}
