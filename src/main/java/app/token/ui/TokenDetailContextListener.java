/*
 * The HiltBaseActivity constructor registers this listener, which injects the activity when a
 * context becomes available. The cast means the activity must be a TokenDetailActivity.
 */
package app.token.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;

public class TokenDetailContextListener implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public TokenDetailContextListener(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Injects the activity's dependencies only once.
        if (!activity.injected) {
            // The flag is set before inject, so a failing inject is not retried.
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).inject((TokenDetailActivity) activity);
        }
    }
}
