/*
 * Click handler for the settings backup item that opens VerifyPinActivity with the check_pw prompt
 * through the fragment's resultLauncher, so the PrivateKeyResultHandler registered there receives
 * the outcome.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;

import click.DebouncedClickListener;
import kotlin.jvm.internal.Intrinsics;


public final class PinVerifyClickListener extends DebouncedClickListener {
    public final SettingsFragment fragment;

    @Override
    public void onSingleClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        // Throws if the fragment is no longer attached to an activity.
        Intrinsics.checkNotNull(activity);
        String message = this.fragment.getString(R.string.check_pw);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.check_pw)");
        Intent createIntent =
                VerifyPinActivity.createIntent(activity, message);
        // Launching through the fragment's launcher sends the result to its registered callback
        // rather than back to this listener.
        this.fragment.resultLauncher.launch(createIntent);
    }

    public PinVerifyClickListener(SettingsFragment settingsFragment) {
        super();
        this.fragment = settingsFragment;
    }
}
