/*
 * Receives results from launched activities for three different hosts, chosen by the kind passed
 * to the constructor together with the host object. Kind 0 runs on the splash screen: after an OK
 * result it turns off the lock flag in encrypted preferences and moves on to the main screen. Kind
 * 1 closes the token detail screen when the returned code is OK or 100. Any other kind treats the
 * result as a QR scan, sending matching links to the bridge activity and showing an error dialog
 * otherwise. Kind 0 and the default branch do nothing when the result is not OK.
 */
package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.zxing.integration.android.IntentIntegrator;
import com.torsaren.wemixwallet.activity.TermsCallback;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.SplashActivity;
import com.torsaren.wemixwallet.activity.authVerify.ServiceBridgeActivity;
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;
import app.dialog.MessageDialog;
import app.fragment.ServiceNftFragmentHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class ActivityResultHandler2 implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object host;

    public ActivityResultHandler2(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        int kind = this.kind;
        Object host = this.host;
        switch (kind) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) host;
                ActivityResult splashResult = (ActivityResult) result;
                if (splashResult.getResultCode() == Activity.RESULT_OK) {
                    SharedPreferences prefs;
                    try {
                        // Opens the encrypted preferences file with a master key fetched or
                        // created in the keystore, encrypting keys with AES256-SIV and values with
                        // AES256-GCM; a key or I/O failure is rethrown unchecked, so the callback
                        // stops before the flag is changed or the main screen starts.
                        prefs = EncryptedSharedPreferences.create("secure_sp", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), splashActivity, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                    } catch (GeneralSecurityException | IOException e) {
                        throw new IllegalStateException(e);
                    }
                    // apply queues the write asynchronously, so navigation does not wait for the
                    // disk.
                    prefs.edit().putBoolean("lock_enable", false).apply();
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                    // Finishing the splash screen takes it off the back stack, so Back from the
                    // main screen does not return here.
                    splashActivity.finish();
                    return;
                }
                return;
            case 1:
                TokenDetailActivity tokenDetailActivity = (TokenDetailActivity) host;
                ActivityResult tokenResult = (ActivityResult) result;
                // Every result code is logged at verbose level, including codes that leave the
                // screen open.
                Timber.v("result code = " + tokenResult.getResultCode());
                int resultCode = tokenResult.getResultCode();
                if (resultCode == Activity.RESULT_OK || resultCode == 100) {
                    tokenDetailActivity.finish();
                    return;
                }
                return;
            default:
                // Handles a scanned QR code: wallet links open the bridge, anything else shows an error
                ServiceNftFragmentHelper serviceNftFragmentHelper = (ServiceNftFragmentHelper) host;
                ActivityResult qrResult = (ActivityResult) result;
                if (qrResult.getResultCode() == Activity.RESULT_OK) {
                    // The scanner library decodes the returned data with the given request code,
                    // and getContents yields the scanned text.
                    String qrText = IntentIntegrator.parseActivityResult(49374, qrResult.getResultCode(), qrResult.getData()).getContents();
                    Uri uri = Uri.parse(qrText);
                    String uriString = uri.toString();
                    // The test is a case-sensitive substring match anywhere in the text, so the
                    // prefix also passes when other characters come before it.
                    if (StringsKt.contains(uriString, "exampleapp://wallet?", false)) {
                        Context context = serviceNftFragmentHelper.requireContext();
                        Intent intent = new Intent(context, ServiceBridgeActivity.class);
                        // The scanned text becomes the intent data, and the VIEW action with
                        // BROWSABLE and DEFAULT categories shapes the intent like one from a
                        // followed link.
                        intent.setData(Uri.parse(qrText));
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.addCategory("android.intent.category.DEFAULT");
                        serviceNftFragmentHelper.startActivity(intent);
                        return;
                    }
                    // The dialog has an empty title and shows the invalid-QR message.
                    new MessageDialog(serviceNftFragmentHelper.requireContext(), "", serviceNftFragmentHelper.getString(R.string.qrcode_invalid)).show(new TermsCallback());
                    return;
                }
                return;
        }
    }
}
