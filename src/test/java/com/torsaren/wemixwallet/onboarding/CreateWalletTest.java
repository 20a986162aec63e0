/*
 * Walks wallet creation through its screens under Robolectric. Pressing create on the service
 * screen stores a new key and opens PIN registration for a result. A RESULT_OK reply opens the
 * backup screen and finishes the service screen. The backup screen shows the stored key, and
 * confirming its dialog opens the main screen and finishes the backup screen.
 */
package com.torsaren.wemixwallet.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.ShowPrivateKeyActivity;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.data.KeyDataVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.web3j.crypto.Credentials;

import app.wallet.KeyManager;

/** A new wallet, its PIN registration, the backup screen and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CreateWalletTest {

    @Test
    public void createSavesANewKeyThenShowsItForBackupBeforeTheMainScreen() {
        SelectServiceActivity select = Robolectric.buildActivity(SelectServiceActivity.class).setup().get();
        select.binding.primaryButton.performClick();

        KeyDataVo key = KeyManager.getInstance().getKeyData(select);
        // The stored key must be 64 lower-case hex digits with no prefix, and its address must be
        // the one web3j derives from that key.
        assertTrue(key.getPrivateKey().matches("[0-9a-f]{64}"));
        assertEquals(Credentials.create(key.getPrivateKey()).getAddress(), key.getAddress());

        ShadowActivity.IntentForResult register = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(RegisterPinActivity.class.getName(), register.intent.getComponent().getClassName());
        // Registration must receive operation type 256; the default of 0 makes a missing extra
        // fail.
        assertEquals(256, register.intent.getIntExtra("operation_type", 0));
        // Hands the service screen an OK result from registration, which is what opens the backup
        // screen.
        shadowOf(select).receiveResult(register.intent, Activity.RESULT_OK, null);

        Intent backup = shadowOf(select).getNextStartedActivity();
        assertEquals(R.string.restore_privatekey_check_title, backup.getIntExtra("title", 0));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(backup.getBooleanExtra("showBtn", true));
        assertTrue(select.isFinishing());

        ShowPrivateKeyActivity show = Robolectric.buildActivity(ShowPrivateKeyActivity.class, backup).setup().get();
        assertEquals(key.getPrivateKey(), show.binding.titleText.getText().toString());
        show.binding.actionButton.performClick();
        // Drains the main looper so the dialog opened by the click exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        assertTrue(show.isFinishing());
    }
}
