/*
 * Runnable that opens the service screen from the splash screen and then finishes the splash so it
 * leaves the back stack; it starts and finishes an activity, so it belongs on the main thread.
 */
package app.handlers;

import android.content.Intent;

import com.torsaren.wemixwallet.activity.ServiceActivity;
import com.torsaren.wemixwallet.activity.SplashActivity;

public final class ServiceStartRunnable implements Runnable {
    public final SplashActivity activity;

    public ServiceStartRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = this.activity;
        splashActivity.startActivity(new Intent(splashActivity, ServiceActivity.class));
        splashActivity.finish();
    }
}
