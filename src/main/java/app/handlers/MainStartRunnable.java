/*
 * Runnable that opens the main screen from the splash screen and finishes the splash so it leaves
 * the back stack; run it on the main thread, since it starts and finishes an activity.
 */
package app.handlers;

import android.content.Intent;

import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.SplashActivity;

public final class MainStartRunnable implements Runnable {
    public final SplashActivity activity;

    public MainStartRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = this.activity;
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }
}
