/*
 * On onSessionError, the base cleanup runs first and then the cancel task completes with a null
 * result.
 */
package app.split;

import android.os.Bundle;

import tasks.TaskCompleter;

public final class CancelInstallCallback extends BaseInstallCallback<Void> {
    public CancelInstallCallback(InstallServiceClient manager, TaskCompleter taskCompleter) {
        super(manager, taskCompleter);
    }

    @Override
    public final void onSessionError(int errorCode, Bundle data) {
        super.onSessionError(errorCode, data);
        taskCompleter.setResult(null);
    }
}
