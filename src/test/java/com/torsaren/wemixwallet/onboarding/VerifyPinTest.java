/*
 * Checks VerifyPinActivity as RegisterPinActivity uses it when a PIN is stored. The register
 * screen asks for the check with request code 513 and finish_action BACK. The right PIN finishes
 * the check with RESULT_OK and leaves the register screen open. A back press gives
 * RESULT_CANCELED, and passing that back makes the register screen finish as well.
 */
package com.torsaren.wemixwallet.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The PIN check that RegisterPinActivity asks for when a PIN is already set. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPinTest {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void theRightPinReturnsOkAndBackCancelsTheScreenThatAsked() {
        Context context = ApplicationProvider.getApplicationContext();
        // With PIN 482916 stored, the register screen, built with no extras, starts the check
        // during setup.
        Keypad.wallet(context, "482916");
        RegisterPinActivity register = Robolectric.buildActivity(RegisterPinActivity.class).setup().get();
        ShadowActivity.IntentForResult check = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(513, check.requestCode);
        assertEquals(VerifyPinActivity.FinishAction.BACK, check.intent.getSerializableExtra("finish_action"));

        VerifyPinActivity verify = Robolectric.buildActivity(VerifyPinActivity.class, check.intent).setup().get();
        // Exactly one fragment is attached, so the PIN goes to the single keypad on screen.
        assertEquals(1, verify.getSupportFragmentManager().getFragments().size());
        Keypad.enter(Keypad.top(verify), "482916");
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // Robolectric does not route a result between separately built activities, so it is
        // delivered by hand; RESULT_OK must leave register open for the new PIN.
        shadowOf(register).receiveResult(check.intent, Activity.RESULT_OK, null);
        assertFalse(register.isFinishing());

        // A second check screen built from the same intent tests the cancel path.
        VerifyPinActivity again = Robolectric.buildActivity(VerifyPinActivity.class, check.intent).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        shadowOf(register).receiveResult(check.intent, Activity.RESULT_CANCELED, null);
        // The canceled check makes the register screen give up and finish.
        assertTrue(register.isFinishing());
    }
}
