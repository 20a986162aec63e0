/*
 * Starts the launcher's intent under Robolectric and checks which screen the splash starts next
 * for three stored states: no wallet, a wallet without a PIN, and both. AppLaunch.start runs the
 * main looper for one second after launch so the splash's delayed hand-off fires, and nextStarted
 * then pops the intent it launched. Each test starts from empty storage and writes only what its
 * case needs.
 */
package com.torsaren.wemixwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.torsaren.wemixwallet.AppLaunch;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.data.KeyDataVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.security.PinSecuredActivity;
import app.wallet.KeyManager;

/**
 * The launcher's routing: the splash, started from the launcher's intent, hands over to the screen
 * that the stored wallet and PIN call for.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * One second of looper time covers the splash's delay before it starts the next screen.
     */
    private static final Duration SPLASH = Duration.ofSeconds(1);
    private final Context app = ApplicationProvider.getApplicationContext();

    private void storeWallet() {
        // The same key and address pair that NftJobsTest and TokenTabTest store.
        KeyManager.getInstance().saveKeyData(app, new KeyDataVo(
                "d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72", null,
                "0xd7b08996b30dd42acc933cd95a74d62ebffa7120"));
    }

    @Test
    public void withoutWalletTheTermsScreenShows() throws Exception {
        Activity splash = AppLaunch.start(AppLaunch.launcherIntent(), SPLASH);
        Intent next = AppLaunch.nextStarted();
        assertEquals(ServiceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // No idle time is given: the terms screen is only checked to stay open, not to move on.
        Activity terms = AppLaunch.start(next, Duration.ZERO);
        assertFalse(terms.isFinishing());
    }

    @Test
    public void aWalletWithoutPinOpensPinRegistration() throws Exception {
        storeWallet();
        AppLaunch.start(AppLaunch.launcherIntent(), SPLASH);
        Intent next = AppLaunch.nextStarted();
        assertEquals(RegisterPinActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the default passed here, so an intent without the operation_type extra fails the
        // check for 256.
        assertEquals(256, next.getIntExtra("operation_type", 0));
    }

    @Test
    public void aWalletAndPinOpenTheMainScreenWithItsThreeTabs() throws Exception {
        storeWallet();
        // commit writes before returning, so the PIN is stored before the splash reads it.
        PinSecuredActivity.COMPANION.getSecurePrefs(app).edit().putString("pin_code", "123456").commit();
        Activity splash = AppLaunch.start(AppLaunch.launcherIntent(), SPLASH);
        Intent next = AppLaunch.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) AppLaunch.start(next, Duration.ZERO);
        // Each tab is a TextView whose text is its title, in the order token, NFT, settings.
        assertEquals(3, main.binding.viewPager.getAdapter().getCount());
        int[] titles = {R.string.tab_token, R.string.tab_nft, R.string.tab_setting};
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(app.getString(titles[tab]), ((TextView) main.binding.tabLayout.getTabAt(tab)).getText().toString());
        }
    }
}
