package com.torsaren.wemixwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app's screens in a test as the app does: from an Intent, through the DI graph that
 * WemixWalletApplication (the application of every Robolectric test here) builds.
 */
public final class AppLaunch {
    private AppLaunch() {
    }

    /** The launcher's intent for the app (MAIN / LAUNCHER), as the manifest resolves it. */
    public static Intent launcherIntent() {
        Application app = ApplicationProvider.getApplicationContext();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Creates, starts and resumes the activity that the intent names, then runs the main looper
     * for the given time.
     */
    public static Activity start(Intent intent, Duration idle) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(idle);
        return activity;
    }

    /** The intent of the next activity that the app started, or null. */
    public static Intent nextStarted() {
        Application app = ApplicationProvider.getApplicationContext();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Follows the app from the intent to the screen it rests on: starts each activity that the
     * one before started, running the main looper past the splash's delay each time.
     */
    public static Activity follow(Intent intent) throws ClassNotFoundException {
        Activity activity = null;
        for (int step = 0; intent != null && step < 10; step++, intent = nextStarted()) {
            activity = start(intent, Duration.ofSeconds(2));
        }
        return activity;
    }
}
