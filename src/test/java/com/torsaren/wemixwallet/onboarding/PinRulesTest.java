/*
 * Checks the PIN rules under Robolectric, with AsyncTask work run in place. A plain six-digit PIN
 * in the secure preferences must turn into the salted hash that Keypad.hash computes. During
 * registration, mismatched confirmations are counted, and the fifth one starts registration over.
 * At the PIN check, wrong PINs are counted in error_count; the fifth ends the check with
 * RESULT_CANCELED. Keypad clicks keys by their labels and idles the looper, so each entry is fully
 * handled before the next assertion.
 */
package com.torsaren.wemixwallet.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.security.NftSendCheckFragment;
import app.security.PinSecuredActivity;

/** The PIN's stored form, its migration from the plain form, and the mismatch and failure counts. */
@RunWith(RobolectricTestRunner.class)
public class PinRulesTest {
    private Context context;

    @Before
    public void setUp() {
        // Runs AsyncTask bodies on the calling thread, so the PIN checks they do finish inside
        // Keypad.enter.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = ApplicationProvider.getApplicationContext();
    }

    private SharedPreferences secure() {
        // The same preferences the app reads, so the test can write and read pin_code, lock_enable
        // and error_count directly.
        return PinSecuredActivity.COMPANION.getSecurePrefs(context);
    }

    private static VerifyPinActivity verify(Context context) {
        // Opened through createIntent with the check_pw title, the way the app opens the check.
        Intent intent = VerifyPinActivity.createIntent(context, context.getString(R.string.check_pw));
        return Robolectric.buildActivity(VerifyPinActivity.class, intent).setup().get();
    }

    @Test
    public void aPlainPinIsReplacedByTheHashThatTheKeypadChecks() {
        Keypad.wallet(context, null);
        // The PIN is written in plain digits. After the calls below, the stored value must be its
        // hash, and the lock flag must still be on.
        secure().edit().putString("pin_code", "246810").putBoolean("lock_enable", true).commit();

        assertTrue(PinSecuredActivity.COMPANION.hasPin(context));
        assertEquals(Keypad.hash(context, "246810"), secure().getString("pin_code", null));
        assertTrue(PinSecuredActivity.COMPANION.isLockEnabled(context));

        VerifyPinActivity verify = verify(context);
        Keypad.enter(Keypad.top(verify), "246810");
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void eachMismatchShowsItsCountAndTheFifthStartsRegistrationOver() {
        Keypad.wallet(context, null);
        RegisterPinActivity register = Robolectric.buildActivity(RegisterPinActivity.class).setup().get();
        // The first PIN is entered once. Each differing confirmation empties the confirm buffer
        // and shows its attempt number, 1 to 4.
        Keypad.enter(register.inputFragment, "111111");
        for (int attempt = 1; attempt <= 4; attempt++) {
            Keypad.enter(register.confirmFragment, "222222");
            assertEquals(register.getString(R.string.pin_check_error_des_2, attempt),
                    register.confirmFragment.binding.errorText.getText().toString());
            assertEquals(0, register.confirmFragment.pinBuffer.length());
        }
        // The fifth mismatch shows a dialog instead. Its positive button empties the back stack
        // and returns to the first entry step with the registration title.
        Keypad.enter(register.confirmFragment, "222222");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, register.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(register.getString(R.string.pin_regist_pw), register.appBarBinding.appbarTitle.getText().toString());

        Keypad.enter(register.inputFragment, "333333");
        Keypad.enter(register.confirmFragment, "333333");
        // Registration stores the hash of the new PIN, not the digits.
        assertEquals(Keypad.hash(context, "333333"), secure().getString("pin_code", null));
    }

    @Test
    public void wrongPinsAreCountedUntilTheFifthClosesTheAppAndTheRightOneResetsTheCount() {
        // Stores the key and the hash of this PIN, as registration would.
        Keypad.wallet(context, "482916");
        VerifyPinActivity first = verify(context);
        NftSendCheckFragment keypad = Keypad.top(first);
        Keypad.enter(keypad, "111111");
        Keypad.enter(keypad, "111111");
        // After two wrong entries, the text shows count 2, the first dot uses the error drawable,
        // and error_count holds 2.
        assertEquals(first.getString(R.string.pin_check_error_des_2, 2), keypad.binding.errorText.getText().toString());
        assertEquals(View.VISIBLE, keypad.binding.errorText.getVisibility());
        assertEquals(R.drawable.pin_oval_error, shadowOf(keypad.binding.pinDot1.getBackground()).getCreatedFromResId());
        assertEquals(2, secure().getInt("error_count", 0));
        Keypad.enter(keypad, "482916");
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        // The right PIN resets the count. The default of -1 shows that the key is still there,
        // holding 0.
        assertEquals(0, secure().getInt("error_count", -1));

        VerifyPinActivity second = verify(context);
        keypad = Keypad.top(second);
        for (int attempt = 1; attempt <= 5; attempt++) {
            Keypad.enter(keypad, "111111");
        }
        // After the fifth wrong entry, error_count is back at 0 and a dialog is shown. The check
        // finishes, with RESULT_CANCELED, only after the dialog's positive button is pressed.
        assertEquals(0, secure().getInt("error_count", -1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(second.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
    }
}
