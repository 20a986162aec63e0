/*
 * Covers RestoreActivity, reached through the secondary button of SelectServiceActivity. A key
 * pasted from the clipboard is cleaned, checked and saved through KeyManager together with its
 * address. RESULT_OK from the PIN registration then leads on to MainActivity. The other two tests
 * write into the input field directly, to pin down which texts enable the next button and which
 * show the error. They also check that a non-hex key of the right length saves nothing.
 */
package com.torsaren.wemixwallet.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.RestoreActivity;
import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.data.KeyDataVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.security.PinSecuredActivity;
import app.wallet.KeyManager;

/** Restoring a wallet from its private key, and the key's rules. */
@RunWith(RobolectricTestRunner.class)
public class RestoreWalletTest {
    /**
     * KEY and ADDRESS are a matching pair; the first test asserts that saving KEY stores ADDRESS
     * beside it, and SettingsTest expects the same 64 characters on its backup screen.
     */
    private static final String KEY = "d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72";
    private static final String ADDRESS = "0xd7b08996b30dd42acc933cd95a74d62ebffa7120";

    /**
     * Builds the restore screen from the exact intent the secondary button started, so any extras
     * SelectServiceActivity put on it reach RestoreActivity.
     */
    private static RestoreActivity openRestore(SelectServiceActivity select) {
        select.binding.secondaryButton.performClick();
        Intent restore = shadowOf(select).getNextStartedActivity();
        return Robolectric.buildActivity(RestoreActivity.class, restore).setup().get();
    }

    @Test
    public void aPastedKeyIsSavedWithItsAddressAndThePinStepLeadsToTheMainScreen() {
        SelectServiceActivity select = Robolectric.buildActivity(SelectServiceActivity.class).setup().get();
        RestoreActivity restore = openRestore(select);
        assertFalse(restore.binding.nextButton.isEnabled());

        ClipboardManager clipboard = (ClipboardManager) restore.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds two leading spaces, a 0x prefix, a space after the first 32 characters
        // and a trailing newline. The field must read "0x" plus the 64 characters, so pasting
        // drops every whitespace character and keeps the prefix.
        clipboard.setPrimaryClip(ClipData.newPlainText("key", "  0x" + KEY.substring(0, 32) + " " + KEY.substring(32) + "\n"));
        restore.binding.pasteLayout.performClick();
        assertEquals("0x" + KEY, restore.binding.pinInput.getText().toString());
        assertTrue(restore.binding.nextButton.isEnabled());

        restore.binding.nextButton.performClick();
        KeyDataVo saved = KeyManager.getInstance().getKeyData(restore);
        // The saved private key is KEY without the 0x prefix that the field still shows.
        assertEquals(KEY, saved.getPrivateKey());
        assertEquals(ADDRESS, saved.getAddress());

        // Restoring hands off to RegisterPinActivity for a result, with the same operation_type
        // 256 that SelectServiceActivity uses when no PIN is stored.
        ShadowActivity.IntentForResult register = shadowOf(restore).getNextStartedActivityForResult();
        assertEquals(RegisterPinActivity.class.getName(), register.intent.getComponent().getClassName());
        assertEquals(256, register.intent.getIntExtra("operation_type", 0));
        // Robolectric does not pass a result between separately built activities, so RESULT_OK is
        // fed back by hand; it must make restore start MainActivity and finish, with select
        // finishing too.
        shadowOf(restore).receiveResult(register.intent, Activity.RESULT_OK, null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(restore).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restore.isFinishing());
        assertTrue(select.isFinishing());
        assertFalse(PinSecuredActivity.COMPANION.getSecurePrefs(restore).getBoolean("lock_enable", true));
    }

    @Test
    public void nextNeedsSixtyFourCharactersAfterAnOptionalPrefix() {
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class).setup().get();
        // The three arrays line up by index. 63 characters fail with the error, 64 pass, and 0x
        // plus 63 fail. An upper-case 0X plus 64 pass, and empty input disables the button without
        // showing the error.
        String[] inputs = {KEY.substring(1), KEY, "0x" + KEY.substring(1), "0X" + KEY, ""};
        boolean[] enabled = {false, true, false, true, false};
        boolean[] error = {true, false, true, false, false};
        for (int i = 0; i < inputs.length; i++) {
            restore.binding.pinInput.setText(inputs[i]);
            // The input string is the assertion message, so a failure names the case that broke.
            assertEquals(inputs[i], enabled[i], restore.binding.nextButton.isEnabled());
            assertEquals(inputs[i], error[i], restore.binding.errorText.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aKeyOfTheRightLengthThatIsNotHexShowsTheErrorAndSavesNothing() {
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class).setup().get();
        // Replacing every d with g keeps 64 characters but leaves non-hex ones, so only the click
        // reveals the error.
        restore.binding.pinInput.setText(KEY.replace('d', 'g'));
        restore.binding.nextButton.performClick();
        assertEquals(View.VISIBLE, restore.binding.errorText.getVisibility());
        // getKeyData gives an object even when nothing is saved, and its private key is then null.
        assertEquals(null, KeyManager.getInstance().getKeyData(restore).getPrivateKey());
        assertEquals(null, shadowOf(restore).getNextStartedActivity());
    }
}
