package app.task;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask for an activity's work. It holds the activity weakly, so a running task keeps no
 * finished screen alive; getActivity() is null once the activity is gone.
 */
public abstract class ActivityAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private final WeakReference<Activity> activity;

    public ActivityAsyncTask(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public final Activity getActivity() {
        return activity.get();
    }
}
