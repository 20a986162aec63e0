/*
 * Holds one shared executor backed by a single worker thread, so tasks submitted through it run
 * one at a time, in submission order.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    public final Executor executor;

    public AppExecutors() {
        this.executor = Executors.newSingleThreadExecutor();
        Executor networkExecutor = Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
    }
}
