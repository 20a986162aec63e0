package lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the app is in the foreground: counts the started activities (PinLockLifecycleCallbacks
 * reports each start and stop) and tells its listeners when the app comes to the foreground or goes
 * to the background.
 */
public final class AppLifecycle {
    public static final AppLifecycle INSTANCE = new AppLifecycle();

    public final List<Listener> listeners = new ArrayList<>();
    private int startedActivities;
    private boolean wasInBackground;

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public boolean isInForeground() {
        return startedActivities > 0;
    }

    /**
     * Returns true when this start brings the app back from the background (not on its first start).
     */
    public boolean onActivityStarted() {
        if (startedActivities++ > 0) {
            return false;
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onForeground();
        }
        boolean returned = wasInBackground;
        wasInBackground = false;
        return returned;
    }

    public void onActivityStopped() {
        if (startedActivities == 0 || --startedActivities > 0) {
            return;
        }
        wasInBackground = true;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onBackground();
        }
    }
}
