package app.security2;

import android.os.Bundle;

import app.tasks.TaskCompletionSource;

/** Task callback that clears the keep-alive flag and renews it when the reply asks for it. */
public final class KeepAliveListener extends AbstractServiceTask<Void> {

    public final ServiceNftObserver registry;

    @Override
    public void onCompleted(Bundle request, Bundle extras) {
        super.onCompleted(request, extras);
        // The flag should be set while the call is pending. A false value is only logged, and the
        // reply is still processed.
        if (!this.registry.keepingAlive.compareAndSet(true, false)) {
            ServiceNftObserver.LOG.error("Expected keepingAlive to be true, but was false.");
        }
        // Checked after the flag is cleared, so a renewal starts with keepingAlive false.
        if (request.getBoolean("keep_alive")) {
            registry.keepAlive();
        }
    }

    public KeepAliveListener(
        ServiceNftObserver registry,
        TaskCompletionSource task
    ) {
        super(registry, task);
        this.registry = registry;
    }
}
