package lock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import lifecycle.AppLifecycle;

/**
 * The app lock, registered on the application when built. It counts the started activities (one
 * stopped to be recreated for a configuration change still counts): the app is in the background
 * while none is started. When the app comes back from the background,
 * the first activity that starts and is not exempt is covered by the lock activity (started with
 * the given extras), unless the listener (the application, if it is a PinLockListener) says no; an
 * exempt activity that only routes on leaves the lock due, and the lock activity coming back
 * itself settles it.
 */
public final class PinLockLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Set<Class<?>> exemptActivities = new HashSet<>();
    public final Class<? extends Activity> lockActivity;
    public final Bundle extras;
    public final PinLockListener listener;
    private int startedActivities;
    private boolean wasInBackground;
    private boolean changingConfigurations;

    public interface PinLockListener {
        boolean shouldShowPinLock(Activity activity);
    }

    public PinLockLifecycleCallbacks(Application application, Class<? extends Activity> lockActivity, Bundle extras) {
        this.lockActivity = lockActivity;
        this.extras = extras;
        this.listener = application instanceof PinLockListener ? (PinLockListener) application : null;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (changingConfigurations) {
            changingConfigurations = false;
        } else if (startedActivities++ == 0) {
            AppLifecycle.INSTANCE.dispatch(true);
        }
        boolean isLock = activity.getClass() == lockActivity;
        if (!wasInBackground || !isLock && exemptActivities.contains(activity.getClass())) {
            return;
        }
        wasInBackground = false;
        if (!isLock && (listener == null || listener.shouldShowPinLock(activity))) {
            activity.startActivity(new Intent(activity, lockActivity).putExtras(extras));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            changingConfigurations = true;
            return;
        }
        if (startedActivities > 0 && --startedActivities == 0) {
            wasInBackground = true;
            AppLifecycle.INSTANCE.dispatch(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
