/*
 * In onCreate, adds a lifecycle tracker to the shared listener list and builds the PIN-lock
 * callbacks. The callbacks are given VerifyPinActivity, an extras bundle whose finish_action is
 * EXIT, and a set of exempt screens. The class is also the lock's listener: shouldShowPinLock
 * answers through PinSecuredActivity.Companion.isLockEnabled.
 */
package com.torsaren.wemixwallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import app.di.WalletBaseApplication;
import kotlin.jvm.internal.Intrinsics;
import lifecycle.AppLifecycle;
import lifecycle.AppLifecycleTracker;
import lock.PinLockLifecycleCallbacks;
import app.security.PinSecuredActivity;

import com.google.gson.Gson;
import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.SplashActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;

import java.util.List;


public final class WemixWalletApplication extends WalletBaseApplication
	implements PinLockLifecycleCallbacks.PinLockListener {

	/**
	 * Set in onCreate and unregistered in onTerminate; it is null until onCreate runs.
	 */
	public PinLockLifecycleCallbacks lifecycleCallbacks;

	static {
		new Gson();
	}

	@Override public void onCreate() {
		super.onCreate();

		// Register the tracker with the app-wide lifecycle listeners
		AppLifecycleTracker tracker = new AppLifecycleTracker(this);
		((List) AppLifecycle.INSTANCE.listeners).add(tracker);

		Bundle extras = new Bundle();
		extras.putSerializable("finish_action",
			VerifyPinActivity.FinishAction.EXIT);
		lifecycleCallbacks = new PinLockLifecycleCallbacks(this, VerifyPinActivity.class, extras);
		// Activities in exemptActivities are left out of the lock, and listing VerifyPinActivity
		// keeps the lock screen from locking itself.
		lifecycleCallbacks.exemptActivities.add(VerifyPinActivity.class);
		lifecycleCallbacks.exemptActivities.add(SelectServiceActivity.class);
		// The splash only routes on: the lock falls on the screen that it opens.
		lifecycleCallbacks.exemptActivities.add(SplashActivity.class);

		int densityDpi = getResources().getDisplayMetrics().densityDpi;
	}

	@Override public void attachBaseContext(Context base) {
		Intrinsics.checkNotNullParameter(base, "base");
		super.attachBaseContext(base);
		// Called right after super.attachBaseContext and before onCreate, so classes in secondary
		// dex files can be loaded from then on.
		MultiDex.install(this);
	}

	@Override public boolean shouldShowPinLock(Activity activity) {
		PinSecuredActivity.Companion companion = PinSecuredActivity.Companion;
		Intrinsics.checkNotNull(activity);
		return companion.isLockEnabled(activity);
	}

	@Override public void onTerminate() {
		super.onTerminate();
		unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
	}
}
