/*
 * Opens MainActivity over a wallet set up with PIN 482916, switches to the third tab and takes its
 * SettingsFragment from the pager's adapter. Each test clicks a row of that fragment and follows
 * the started intents by hand. The policy row opens TncActivity. The password row goes through
 * RegisterPinActivity and a VerifyPinActivity check to a new stored hash. The backup row passes a
 * PIN check before ShowPrivateKeyActivity, where a tap copies the key.
 */
package com.torsaren.wemixwallet.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.ShowPrivateKeyActivity;
import com.torsaren.wemixwallet.activity.TncActivity;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.fragment.SettingsFragment;
import app.security.PinSecuredActivity;
import listadapter.TabPagerAdapter;

/** Jobs 6, 8 and 9: the settings tab of the main screen and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Context context;
    private MainActivity main;
    private SettingsFragment settings;

    @Before
    public void openTheSettingsTab() {
        // AsyncTask work runs in place, so background work started by the screens finishes inside
        // each call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = ApplicationProvider.getApplicationContext();
        Keypad.wallet(context, "482916");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab click only posts the page change to the main looper; idling applies it, which
        // the next assert confirms on the pager.
        main.binding.tabLayout.getTabAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        // The tests use this fragment's binding directly, so getItem(2) has to return the fragment
        // shown on the page with its views already created.
        settings = (SettingsFragment) ((TabPagerAdapter) main.binding.viewPager.getAdapter()).getItem(2);
    }

    @Test
    public void thePolicyRowOpensTheTermsAndTheVersionLabelShowsTheAppsVersion() {
        // The whole label text is asserted, so any change to its format or to the app's version
        // breaks this line.
        assertEquals("ver 1.0.0-1 TestNet", settings.binding.version.getText().toString());
        settings.binding.policy.performClick();
        assertEquals(TncActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordRowChangesThePinAfterTheOldOneIsChecked() {
        settings.binding.passwordSetting.performClick();
        Intent change = shadowOf(main).getNextStartedActivity();
        // The intent the password row starts carries operation_type 257, not the 256 seen at
        // onboarding, and is used to build the register screen.
        assertEquals(257, change.getIntExtra("operation_type", 0));

        RegisterPinActivity register = Robolectric.buildActivity(RegisterPinActivity.class, change).setup().get();
        // Because a PIN is stored, the register screen first asks VerifyPinActivity for a result
        // with request code 513.
        ShadowActivity.IntentForResult check = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(VerifyPinActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(513, check.requestCode);
        // Handing back RESULT_OK by hand lets the register screen go on to its keypad for the new
        // PIN.
        shadowOf(register).receiveResult(check.intent, Activity.RESULT_OK, null);

        Keypad.enter(Keypad.top(register), "907153");
        Keypad.enter(Keypad.top(register), "907153");
        assertTrue(register.isFinishing());
        // The new hash replaces the old one under pin_code, and the latest toast must be
        // pin_code_changed.
        assertEquals(Keypad.hash(context, "907153"),
                PinSecuredActivity.COMPANION.getSecurePrefs(context).getString("pin_code", null));
        assertEquals(context.getString(R.string.pin_code_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackupRowShowsThePrivateKeyBehindThePinAndATapCopiesIt() {
        settings.binding.backupInfo.performClick();
        // The backup row does not open the key screen directly; main first asks VerifyPinActivity
        // for a result.
        ShadowActivity.IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VerifyPinActivity.class.getName(), check.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(check.intent, Activity.RESULT_OK, null);

        // Only after RESULT_OK reaches main does it start the key screen.
        Intent backup = shadowOf(main).getNextStartedActivity();
        // The title extra is a string resource id, not text.
        assertEquals(R.string.setting_recovery_info, backup.getIntExtra("title", 0));
        assertTrue(backup.getBooleanExtra("showBtn", false));
        ShowPrivateKeyActivity show = Robolectric.buildActivity(ShowPrivateKeyActivity.class, backup).setup().get();
        // A tap anywhere on the root layout copies the key under the clip label PrivateKey and
        // shows the setting_copy_private_key toast.
        show.binding.rootLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PrivateKey", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals("d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context.getString(R.string.setting_copy_private_key), ShadowToast.getTextOfLatestToast());
    }
}
