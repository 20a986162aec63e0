/*
 * Starts TncActivity from the settings fragment on click; requireContext throws
 * IllegalStateException if the fragment is not attached.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.torsaren.wemixwallet.activity.TncActivity;

import click.DebouncedClickListener;

public final class TncClickListener extends DebouncedClickListener {
    public final SettingsFragment fragment;

    public TncClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View view) {
        Intent intent = new Intent(this.fragment.requireContext(), TncActivity.class);
        this.fragment.startActivity(intent);
    }
}
