package lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide lifecycle listeners: told when the app comes to the foreground or goes to the
 * background (PinLockLifecycleCallbacks reports it).
 */
public final class AppLifecycle {
    public static final AppLifecycle INSTANCE = new AppLifecycle();

    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public void dispatch(boolean foreground) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (foreground) {
                listener.onForeground();
            } else {
                listener.onBackground();
            }
        }
    }
}
