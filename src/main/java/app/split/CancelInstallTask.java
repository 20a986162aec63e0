/*
 * Work item that asks the bound service to cancel one install session. It passes the client's
 * package name, the session id and a bundle holding a client version code, with a
 * CancelInstallCallback that later completes the completer.
 */
package app.split;

import android.os.Bundle;
import android.os.RemoteException;

import app.transport.ExceptionSafeTask;
import app.transport.AssetPackService;

import tasks.TaskCompleter;

public final class CancelInstallTask extends ExceptionSafeTask {
    public final InstallServiceClient parent;
    public final int sessionId;
    public final TaskCompleter taskCompleter;

    @Override
    public final void doWork() {
        try {
            InstallServiceClient client = parent;
            // The service is read from the connection when the work runs, not when the task is
            // built.
            AssetPackService service = client.connection.service;
            String moduleName = client.packageName;
            int sessionId = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("playcore_version_code", 11002);
            service.cancelInstall(moduleName, sessionId, bundle, new CancelInstallCallback(parent, taskCompleter));
        } catch (RemoteException e) {
            InstallServiceClient.LOGGER.error(e, "cancelInstall(%d)", this.sessionId);
            // A failed binder call fails the completer with the RemoteException wrapped in a
            // RuntimeException instead of leaving it pending.
            taskCompleter.setError(new RuntimeException(e));
        }
    }

    public CancelInstallTask(InstallServiceClient parent, TaskCompleter errorCallback, int sessionId, TaskCompleter taskCompleter) {
        super(errorCallback);
        this.parent = parent;
        this.sessionId = sessionId;
        this.taskCompleter = taskCompleter;
    }
}
