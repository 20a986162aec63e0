/*
 * Drives RegisterPinActivity under Robolectric by typing a PIN twice on the keypad of whichever
 * fragment is on top. The tests then check the confirm step, the activity result and what the
 * secure preferences hold. The first test reaches the screen through the intent
 * SelectServiceActivity starts. The second launches it with a next_activity extra.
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

import androidx.test.core.app.ApplicationProvider;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.security.PinSecuredActivity;

/** A PIN entered twice on the keypad is stored as its hash. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPinTest {

    @Before
    public void runTasksInPlace() {
        // Makes AsyncTask work run synchronously on the calling thread, so each assertion right
        // after a keypad entry sees that work already done without idling a looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void aWalletWithoutPinRegistersOneEnteredTwice() {
        Context context = ApplicationProvider.getApplicationContext();
        // The PIN argument is null here, so the wallet starts with no PIN; VerifyPinTest passes a
        // PIN and gets a check screen first instead.
        Keypad.wallet(context, null);
        SelectServiceActivity select = Robolectric.buildActivity(SelectServiceActivity.class).setup().get();
        // With no PIN stored, SelectServiceActivity starts a screen for a result during setup; its
        // intent is reused below to build the register screen.
        ShadowActivity.IntentForResult launched = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(256, launched.intent.getIntExtra("operation_type", 0));

        RegisterPinActivity register = Robolectric.buildActivity(RegisterPinActivity.class, launched.intent).setup().get();
        Keypad.enter(Keypad.top(register), "135790");
        // After the first entry the app bar shows check_pw and a new fragment sits above
        // inputFragment, so the second entry goes to the confirm step.
        assertEquals(register.getString(R.string.check_pw), register.appBarBinding.appbarTitle.getText().toString());
        assertTrue(Keypad.top(register) != register.inputFragment);
        Keypad.enter(Keypad.top(register), "135790");

        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        SharedPreferences secure = PinSecuredActivity.COMPANION.getSecurePrefs(context);
        // The stored pin_code must equal Keypad.hash of the digits, never the digits themselves.
        assertEquals(Keypad.hash(context, "135790"), secure.getString("pin_code", null));
        // The default of true means a missing key fails this assert, so lock_enable must really
        // have been written as false.
        assertFalse(secure.getBoolean("lock_enable", true));
    }

    @Test
    public void aPinRegisteredWithANextScreenOpensItAndCloses() {
        Context context = ApplicationProvider.getApplicationContext();
        Keypad.wallet(context, null);
        // Intent keeps the Class value as a Serializable extra.
        Intent intent = new Intent(context, RegisterPinActivity.class).putExtra("next_activity", MainActivity.class);
        RegisterPinActivity register = Robolectric.buildActivity(RegisterPinActivity.class, intent).setup().get();
        Keypad.enter(Keypad.top(register), "135790");
        Keypad.enter(Keypad.top(register), "135790");

        // With next_activity set, the register screen starts MainActivity itself and then finishes
        // rather than only returning a result.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }
}
