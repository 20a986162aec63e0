package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.torsaren.wemixwallet.AppLaunch;
import com.torsaren.wemixwallet.activity.SplashActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.security.PinSecuredActivity;

/**
 * The app lock that the application registers: with the lock on, a screen that comes back from the
 * background is covered by the PIN check, but not on the app's first start and not when the screen
 * is the PIN check itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLockLifecycleCallbacksTest {

    @Test
    public void onlyANonExemptScreenBackFromTheBackgroundIsLocked() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        PinSecuredActivity.COMPANION.getSecurePrefs(app).edit()
                .putString("pin_code", "123456").putBoolean("lock_enable", true).commit();
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, AppLaunch.launcherIntent()).setup();
        assertNull(AppLaunch.nextStarted());

        splash.pause().stop().restart();
        Intent lock = AppLaunch.nextStarted();
        assertEquals(VerifyPinActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(VerifyPinActivity.FinishAction.EXIT, lock.getSerializableExtra("finish_action"));

        ActivityController<VerifyPinActivity> verify = Robolectric.buildActivity(VerifyPinActivity.class, lock).setup();
        splash.pause().stop();
        verify.pause().stop().restart();
        assertNull(AppLaunch.nextStarted());
    }
}
