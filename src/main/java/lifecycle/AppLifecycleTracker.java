package lifecycle;

/**
 * Keeps whether the app is in the foreground, as AppLifecycle reports it.
 */
public final class AppLifecycleTracker implements AppLifecycle.Listener {
    public boolean inForeground;

    @Override
    public void onForeground() {
        inForeground = true;
    }

    @Override
    public void onBackground() {
        inForeground = false;
    }
}
