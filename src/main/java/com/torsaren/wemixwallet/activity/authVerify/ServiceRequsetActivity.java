/*
 * Hosts the service navigation graph in a NavHostFragment placed over the window's content view,
 * and copies the intent's request id into the activity-scoped ServiceRequestViewModel on each
 * creation. Injection runs once through a Hilt activity component that is built lazily. The
 * default view-model factory is routed through Hilt, so that this activity and its fragments share
 * one view model that holds its repositories. Fragments drive the loading dialog and the status
 * bar through the public helpers at the end.
 */
package com.torsaren.wemixwallet.activity.authVerify;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.torsaren.wemixwallet.R;

import app.base.BaseActivity;
import app.di.ActivityComponentBase;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Shows one service request (extra "requestId") through the service navigation graph
 * (res/xml/nav_service.xml): read, routed by type, approved or refused, finished. Its fragments
 * share ServiceRequestViewModel. The result to the caller: RESULT_OK with the extra "requestId"
 * from the finish screen, RESULT_CANCELED on cancel, back or error.
 */
public class ServiceRequsetActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Built on first use under double-checked locking; volatile, so a thread that sees it non-null
     * also sees it fully constructed.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps injection to a single run even if the context-available callback fires again.
     */
    private boolean injected = false;

    public ServiceRequsetActivity() {
        // The callback fires early in onCreate, before this class's onCreate body runs, so
        // injected fields are set by then.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((ActivityComponentBase) generatedComponent()).injectServiceRequestActivity(this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, so two racing threads cannot build two managers.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory with Hilt's, so ViewModelProvider(this) can build
        // ServiceRequestViewModel with its Application and both repositories.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceRequestViewModel viewModel = new ViewModelProvider(this).get(ServiceRequestViewModel.class);
        // Runs after recreation too; a missing extra stores null.
        viewModel.requestId.setValue(getIntent().getStringExtra("requestId"));
        // Only on first creation; after recreation the fragment manager restores the host itself,
        // and adding another would stack a second graph.
        if (savedInstanceState == null) {
            NavHostFragment host = NavHostFragment.create(R.xml.nav_service);
            // commitNow adds the host at once rather than on a later pass.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        }
    }

    /** Shows the progress dialog while the approved job runs (same as showLoading). */
    public void handleResult(Activity activity) {
        showLoading((android.content.Context) activity);
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void setWhiteStatus() {
        getWindow().setStatusBarColor(Color.WHITE);
        // White bars need dark icons, so the status bar is switched to light appearance.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }
}
