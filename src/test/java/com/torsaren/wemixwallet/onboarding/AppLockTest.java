package com.torsaren.wemixwallet.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.torsaren.wemixwallet.AppLaunch;
import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.SplashActivity;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * The app lock: once the app has been in the background, a screen that comes back is covered by
 * the PIN check, which takes only the PIN that the app registered; moves within the app and the PIN
 * check itself ask nothing. Opened again from the launcher, the lock falls on the screen that the
 * splash opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Makes the wallet and its PIN through the app's screens; returns the main screen, in front. */
    private static ActivityController<MainActivity> walletWithPin() {
        ActivityController<SelectServiceActivity> select = Robolectric.buildActivity(SelectServiceActivity.class).setup();
        select.get().binding.primaryButton.performClick();
        Intent pin = shadowOf(select.get()).getNextStartedActivityForResult().intent;
        ActivityController<RegisterPinActivity> register = Robolectric.buildActivity(RegisterPinActivity.class, pin).setup();
        Keypad.enter(Keypad.top(register.get()), "135790");
        Keypad.enter(Keypad.top(register.get()), "135790");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        register.pause().stop().destroy();
        select.pause().stop().destroy();
        return main;
    }

    /** The screen that the app started next is the PIN check with EXIT: starts it over the main screen. */
    private static ActivityController<VerifyPinActivity> lockOver(ActivityController<MainActivity> main) {
        Intent lock = AppLaunch.nextStarted();
        assertEquals(VerifyPinActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(VerifyPinActivity.FinishAction.EXIT, lock.getSerializableExtra("finish_action"));
        ActivityController<VerifyPinActivity> verify = Robolectric.buildActivity(VerifyPinActivity.class, lock).setup();
        main.pause().stop();
        return verify;
    }

    /** The registered PIN closes the PIN check, and the main screen under it, started again, asks nothing. */
    private static void unlock(ActivityController<VerifyPinActivity> verify, ActivityController<MainActivity> main) {
        Keypad.enter(Keypad.top(verify.get()), "135790");
        assertTrue(verify.get().isFinishing());
        verify.pause();
        main.restart().resume();
        verify.stop().destroy();
        assertNull(AppLaunch.nextStarted());
    }

    @Test
    public void aScreenBackFromTheBackgroundAsksTheRegisteredPin() {
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<MainActivity> main = walletWithPin();

        // A screen that the main screen opens (here the PIN check) covers it: the app stays in front.
        ActivityController<VerifyPinActivity> check = Robolectric.buildActivity(VerifyPinActivity.class).setup();
        main.pause().stop();
        shadowOf(app).clearNextStartedActivities();
        check.pause();
        main.restart().resume();
        check.stop().destroy();
        assertNull(AppLaunch.nextStarted());

        main.pause().stop().restart();
        ActivityController<VerifyPinActivity> verify = lockOver(main);
        Keypad.enter(Keypad.top(verify.get()), "000000");
        assertFalse(verify.get().isFinishing());

        // The PIN check is exempt: it is not covered again when it comes back itself.
        verify.pause().stop().restart().resume();
        assertNull(AppLaunch.nextStarted());
        // Its return settled the lock: the main screen under it is not covered again.
        unlock(verify, main);
    }

    @Test
    public void aScreenTurnedWithTheDeviceIsNotLocked() {
        ActivityController<MainActivity> main = walletWithPin();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();
        main.recreate();
        assertNull(AppLaunch.nextStarted());
    }

    @Test
    public void theLauncherAfterEveryScreenClosedLocksTheScreenThatTheSplashOpens() {
        Application app = ApplicationProvider.getApplicationContext();
        walletWithPin().pause().stop().destroy();
        shadowOf(app).clearNextStartedActivities();

        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, AppLaunch.launcherIntent()).setup();
        assertNull(AppLaunch.nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent opened = AppLaunch.nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        splash.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, opened).setup();
        splash.stop().destroy();
        unlock(lockOver(main), main);
    }
}
