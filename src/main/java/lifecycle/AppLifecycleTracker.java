package lifecycle;

import android.content.Context;

import app.security.PinSecuredActivity;

/**
 * Keeps whether the app is in the foreground, as AppLifecycle reports it, and marks the app lock
 * due when the app goes to the background, so that the PIN is asked when it comes back.
 */
public final class AppLifecycleTracker implements AppLifecycle.Listener {
    public final Context context;
    public boolean inForeground;

    public AppLifecycleTracker(Context context) {
        this.context = context;
    }

    @Override
    public void onForeground() {
        inForeground = true;
    }

    @Override
    public void onBackground() {
        inForeground = false;
        PinSecuredActivity.Companion.setLockEnabled(context, true);
    }
}
