/*
 * Opens RegisterPinActivity from the settings screen, passing 257 under the "operation_type"
 * extra.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;

import click.DebouncedClickListener;

public final class RegisterPinClickListener extends DebouncedClickListener {
    public final SettingsFragment fragment;

    public RegisterPinClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View view) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Intent intent = new Intent(this.fragment.requireContext(), RegisterPinActivity.class);
        intent.putExtra("operation_type", 257);
        this.fragment.startActivity(intent);
    }
}
