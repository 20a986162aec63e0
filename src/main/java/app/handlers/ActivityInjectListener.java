/*
 * Runs Hilt member injection for a HiltBaseActivity as soon as its context is available. It casts
 * the generated component to MainActivityInjector and injects the activity as a MainActivity, so
 * the owner must be a MainActivity or the cast throws.
 */
package app.handlers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.torsaren.wemixwallet.activity.MainActivity;

public class ActivityInjectListener implements OnContextAvailableListener {
    public final HiltBaseActivity owner;

    public ActivityInjectListener(HiltBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltBaseActivity activity = this.owner;
        // Inject only once per activity instance
        if (!activity.injected) {
            // The flag is set before inject, so a repeated callback for the same instance skips
            // injection.
            activity.injected = true;
            ((MainActivityInjector) activity.generatedComponent()).inject((MainActivity) activity);
        }
    }
}
