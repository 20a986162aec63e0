/*
 * Handles activity results for three callers, chosen by the integer set at construction, and casts
 * the owner to the matching screen. Kind 0 handles a successful restore: it clears the lock flag
 * in encrypted preferences, opens MainActivity, and closes both the restore screen and any live
 * service-selection screen. Kind 1 and the default kind handle an NFT or service request screen's
 * result by sending a service request and observing the returned LiveData with the fragment's view
 * lifecycle. Kind 1 instead launches an NFT transaction coroutine when no request has been made
 * yet. In those two kinds, results other than RESULT_OK and code 100 are ignored.
 */
package app.handlers;

import app.authverify.MultiCaseResourceObserver;
import app.authverify.ResourceStateObserver;
import app.authverify.SendNftTransactionCoroutineKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.RestoreActivity;
import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequsetActivity;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceRequestFragment;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Selects the branch; any value besides 0 and 1 is treated as the service request fragment
     * case.
     */
    public final int kind;
    public final Object owner;

    public ActivityResultHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0: {
                Activity activity = (RestoreActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // The master key is fetched or created under the AES-256-GCM spec, and that
                    // alias opens the "secure_sp" preferences. A key or IO failure is rethrown
                    // unchecked, which ends the callback before anything is written or started.
                    KeyGenParameterSpec spec = MasterKeys.AES256_GCM_SPEC;
                    SharedPreferences preferences;
                    try {
                        String masterKeyAlias = MasterKeys.getOrCreate(spec);
                        preferences = EncryptedSharedPreferences.create("secure_sp", masterKeyAlias, activity,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                    } catch (GeneralSecurityException | IOException e) {
                        throw new RuntimeException(e);
                    }
                    // lock_enable is turned off before MainActivity starts; apply() updates memory
                    // at once and writes to disk in the background.
                    preferences.edit().putBoolean("lock_enable", false).apply();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    // SelectServiceActivity.activeInstance is a static reference; when it is
                    // non-null that screen is finished too, so it no longer sits on the back stack
                    // under MainActivity.
                    Activity selectActivity = SelectServiceActivity.activeInstance;
                    if (selectActivity != null) {
                        selectActivity.finish();
                    }
                    activity.finish();
                }
                return;
            }
            case 1: {
                ServiceNftFragment fragment = (ServiceNftFragment) this.owner;
                ActivityResult activityResult = (ActivityResult) result;
                int resultCode = activityResult.getResultCode();
                LiveData data;
                LifecycleOwner lifecycleOwner;
                Observer observer;
                if (resultCode == Activity.RESULT_OK) {
                    ((ServiceRequsetActivity) fragment.requireActivity()).handleResult(fragment.requireActivity());
                    // isRequested must already hold a Boolean. False means no request was made
                    // yet, so the NFT transaction is sent on the IO dispatcher in the view model's
                    // scope, and the method returns without observing anything.
                    Object value = fragment.getNftViewModel().isRequested.getValue();
                    if (!(Boolean) value) {
                        ServiceNftViewModel model = fragment.getNftViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> SendNftTransactionCoroutineKt.sendNftTransactionCoroutine(model, continuation));
                        return;
                    }
                    // When a request was already made, a new request is sent with false and
                    // observed by MultiCaseResourceObserver with 0.
                    data = ServiceRequestViewModel.sendRequest(fragment.getRequestViewModel(), false, null, 2);
                    lifecycleOwner = fragment.getViewLifecycleOwner();
                    observer = new MultiCaseResourceObserver(fragment, 0);
                } else {
                    // Besides RESULT_OK, only result code 100 is handled; it sends the same
                    // request but observes with ResourceStateObserver instead.
                    if (resultCode != 100) {
                        return;
                    }
                    data = ServiceRequestViewModel.sendRequest(fragment.getRequestViewModel(), false, null, 2);
                    lifecycleOwner = fragment.getViewLifecycleOwner();
                    observer = new ResourceStateObserver(fragment, 0);
                }
                // The observer is bound to the fragment's view lifecycle, so it stops receiving
                // updates once that view is destroyed.
                data.observe(lifecycleOwner, observer);
                return;
            }
            default: {
                ServiceRequestFragment fragment = (ServiceRequestFragment) this.owner;
                ActivityResult activityResult = (ActivityResult) result;
                int resultCode = activityResult.getResultCode();
                LiveData data;
                LifecycleOwner lifecycleOwner;
                Observer observer;
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK sends the request with true as the second argument, while code 100
                    // below sends false; both observe with ResourceStateObserver with 1.
                    data = ServiceRequestViewModel.sendRequest(fragment.getViewModel(), true, null, 2);
                    lifecycleOwner = fragment.getViewLifecycleOwner();
                    observer = new ResourceStateObserver(fragment, 1);
                } else {
                    // Any code other than RESULT_OK or 100, such as RESULT_CANCELED (0), ends
                    // without a request.
                    if (resultCode != 100) {
                        return;
                    }
                    data = ServiceRequestViewModel.sendRequest(fragment.getViewModel(), false, null, 2);
                    lifecycleOwner = fragment.getViewLifecycleOwner();
                    observer = new ResourceStateObserver(fragment, 1);
                }
                data.observe(lifecycleOwner, observer);
                return;
            }
        }
    }
}
