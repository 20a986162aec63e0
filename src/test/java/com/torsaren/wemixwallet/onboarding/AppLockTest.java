package com.torsaren.wemixwallet.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.torsaren.wemixwallet.AppLaunch;
import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app lock: once the app has been in the background, a screen that comes back is covered by
 * the PIN check, which takes only the PIN that the app registered; moves within the app and the PIN
 * check itself ask nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void aScreenBackFromTheBackgroundAsksTheRegisteredPin() {
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<SelectServiceActivity> select = Robolectric.buildActivity(SelectServiceActivity.class).setup();
        select.get().binding.primaryButton.performClick();
        Intent pin = shadowOf(select.get()).getNextStartedActivityForResult().intent;
        ActivityController<RegisterPinActivity> register = Robolectric.buildActivity(RegisterPinActivity.class, pin).setup();
        Keypad.enter(Keypad.top(register.get()), "135790");
        Keypad.enter(Keypad.top(register.get()), "135790");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        register.pause().stop().destroy();
        select.pause().stop().destroy();

        // A screen that the main screen opens (here the PIN check) covers it: the app stays in front.
        ActivityController<VerifyPinActivity> check = Robolectric.buildActivity(VerifyPinActivity.class).setup();
        main.pause().stop();
        shadowOf(app).clearNextStartedActivities();
        check.pause();
        main.restart().resume();
        check.stop().destroy();
        assertNull(AppLaunch.nextStarted());

        main.pause().stop().restart();
        Intent lock = AppLaunch.nextStarted();
        assertEquals(VerifyPinActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(VerifyPinActivity.FinishAction.EXIT, lock.getSerializableExtra("finish_action"));
        ActivityController<VerifyPinActivity> verify = Robolectric.buildActivity(VerifyPinActivity.class, lock).setup();
        main.pause().stop();
        Keypad.enter(Keypad.top(verify.get()), "000000");
        assertFalse(verify.get().isFinishing());

        // The PIN check is exempt: it is not covered again when it comes back itself.
        verify.pause().stop().restart().resume();
        assertNull(AppLaunch.nextStarted());
        Keypad.enter(Keypad.top(verify.get()), "135790");
        assertTrue(verify.get().isFinishing());
    }
}
