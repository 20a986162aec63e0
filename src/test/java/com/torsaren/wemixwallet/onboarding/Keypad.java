package com.torsaren.wemixwallet.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.databinding.PasswordKeypadBinding;
import app.security.NftSendCheckFragment;

import java.time.Duration;

/** Types a PIN on the shuffled keypad the way a user does: each digit's key, found by its label. */
final class Keypad {
    private Keypad() {
    }

    static void enter(NftSendCheckFragment keypad, String pin) {
        PasswordKeypadBinding b = keypad.binding;
        TextView[] keys = {b.keyButton1, b.keyButton2, b.keyButton3, b.keyButton4, b.keyButton5,
                b.keyButton6, b.keyButton7, b.keyButton8, b.keyButton9, b.keyButton10};
        for (char digit : pin.toCharArray()) {
            for (TextView key : keys) {
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                    break;
                }
            }
        }
        // The sixth digit is handed on 500 ms later; the screen's background task then reports back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored form of a PIN: hex Keccak-256 of its digits followed by the salt's bytes. */
    static String hash(android.content.Context context, String pin) {
        byte[] salt = org.web3j.utils.Numeric.hexStringToByteArray(app.wallet.KeyManager.getInstance().getKey(context));
        byte[] input = new byte[pin.length() + salt.length];
        System.arraycopy(pin.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, input, 0, pin.length());
        System.arraycopy(salt, 0, input, pin.length(), salt.length);
        return org.web3j.utils.Numeric.toHexStringNoPrefix(org.web3j.crypto.Hash.sha3(input));
    }

    /** A wallet whose key is stored and, if pin is not null, whose PIN is set. */
    static void wallet(android.content.Context context, String pin) {
        app.wallet.KeyManager.getInstance().saveKeyData(context, new com.torsaren.wemixwallet.data.KeyDataVo(
                "d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72", "",
                "0xd7b08996b30dd42acc933cd95a74d62ebffa7120"));
        if (pin != null) {
            app.security.PinSecuredActivity.COMPANION.getSecurePrefs(context).edit()
                    .putString("pin_code", hash(context, pin)).commit();
        }
    }

    /** The keypad that the screen shows on top. */
    static NftSendCheckFragment top(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<androidx.fragment.app.Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return (NftSendCheckFragment) fragments.get(fragments.size() - 1);
    }
}
