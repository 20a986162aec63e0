/*
 * Task callback for a notifyModuleCompleted request. On error, it drops itself from the session
 * store and, while retries remain, asks the registry to send the notice again with one retry
 * fewer.
 */
package app.security2;

import android.os.Bundle;

import app.tasks.TaskCompletionSource;

/** Task callback that retries notifyModuleCompleted on error while retries are left. */
public final class NotifyModuleTask extends AbstractServiceTask<Void> {

    public final ServiceNftObserver registry;
    public final int moduleCode;
    public final String moduleName;
    public final int retriesLeft;

    @Override
    public void onError(Bundle request) {
        // Removes this task before any retry, so the store no longer holds the failed attempt.
        this.registry.sessionStore.remove(this.task);
        int errorCode = request.getInt("error_code");
        ServiceNftObserver.LOG.log("onError(%d), retrying notifyModuleCompleted...", errorCode);
        // Example: retriesLeft 2 leads to a retry with 1, then with 0, and the attempt at 0 stops
        // the chain.
        if (this.retriesLeft > 0) {
            ServiceNftObserver registry = this.registry;
            int moduleCode = this.moduleCode;
            String moduleName = this.moduleName;
            int retriesLeft = this.retriesLeft - 1;
            registry.notifyModuleCompleted(moduleCode, moduleName, retriesLeft);
        }
    }

    public NotifyModuleTask(
        ServiceNftObserver registry,
        TaskCompletionSource task,
        int moduleCode,
        String moduleName,
        int retriesLeft
    ) {
        super(registry, task);
        this.registry = registry;
        this.moduleCode = moduleCode;
        this.moduleName = moduleName;
        this.retriesLeft = retriesLeft;
    }
}
