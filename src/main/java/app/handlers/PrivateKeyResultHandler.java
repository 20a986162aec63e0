/*
 * Handles activity results that lead to ShowPrivateKeyActivity, with the owner cast according to
 * the integer given at construction. Kind 0, from SelectServiceActivity, clears lock_enable in the
 * encrypted "secure_sp" preferences, opens the key screen with showBtn false and finishes itself.
 * Any other kind, from SettingsFragment, opens the key screen with showBtn true and leaves the
 * settings screen in place. Only RESULT_OK triggers either path.
 */
package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import app.fragment.SettingsFragment;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.ShowPrivateKeyActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class PrivateKeyResultHandler implements ActivityResultCallback {

    /**
     * 0 selects the SelectServiceActivity branch; every other value selects the SettingsFragment
     * branch.
     */
    public final int kind;
    public final Object owner;

    public PrivateKeyResultHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                Activity activity = (SelectServiceActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    KeyGenParameterSpec spec = MasterKeys.AES256_GCM_SPEC;
                    SharedPreferences preferences;
                    try {
                        // A key or IO failure is rethrown unchecked, so nothing is written and the
                        // key screen does not open.
                        String masterKeyAlias = MasterKeys.getOrCreate(spec);
                        preferences = EncryptedSharedPreferences.create("secure_sp", masterKeyAlias, activity,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                    } catch (GeneralSecurityException | IOException e) {
                        throw new RuntimeException(e);
                    }
                    // lock_enable is cleared before the key screen starts, in the same "secure_sp"
                    // file that the restore path in ActivityResultHandler writes.
                    preferences.edit().putBoolean("lock_enable", false).apply();
                    Intent intent = new Intent(activity, ShowPrivateKeyActivity.class);
                    // The title is passed as a string resource id. showBtn is false here and true
                    // in the settings branch, and the two branches use different title resources.
                    intent.putExtra("title", R.string.restore_privatekey_check_title);
                    intent.putExtra("showBtn", false);
                    activity.startActivity(intent);
                    // Finishing the selection screen leaves the key screen on top, with no way
                    // back to the selection screen.
                    activity.finish();
                }
                return;
            }
            default: {
                Fragment fragment = (SettingsFragment) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Context context = fragment.requireContext();
                    Intent intent = new Intent(context, ShowPrivateKeyActivity.class);
                    intent.putExtra("title", R.string.setting_recovery_info);
                    intent.putExtra("showBtn", true);
                    // Started from the fragment without finishing anything, so the settings screen
                    // stays beneath the key screen.
                    fragment.startActivity(intent);
                }
                return;
            }
        }
    }
}
