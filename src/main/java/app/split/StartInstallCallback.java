/*
 * On a session update, the base cleanup runs first and then the task completes with the status as
 * its result; errors get only the base handling.
 */
package app.split;

import android.os.Bundle;

import tasks.TaskCompleter;

public final class StartInstallCallback extends BaseInstallCallback<Integer> {
    public StartInstallCallback(InstallServiceClient manager, TaskCompleter taskCompleter) {
        super(manager, taskCompleter);
    }

    @Override
    public final void onSessionUpdate(int status, Bundle data) {
        super.onSessionUpdate(status, data);
        taskCompleter.setResult(status);
    }
}
