/*
 * Base for service callbacks tied to one pending task: each session update or error first detaches
 * its completer from the client connection, then logs the code. Subclasses call the super method
 * before they complete the completer themselves.
 */
package app.split;

import android.os.Bundle;

import app.transport.SplitInstallCallbackStub;

import tasks.TaskCompleter;

public class BaseInstallCallback<T> extends SplitInstallCallbackStub {
    public final InstallServiceClient manager;
    public final TaskCompleter<T> taskCompleter;

    @Override
    public void onSessionUpdate(int status, Bundle data) {
        manager.connection.removeTask(taskCompleter);
        InstallServiceClient.LOGGER.info("onStartInstall(%d)", status);
    }

    @Override
    public void onSessionError(int errorCode, Bundle data) {
        manager.connection.removeTask(taskCompleter);
        InstallServiceClient.LOGGER.info("onCancelInstall(%d)", errorCode);
    }

    /**
     * The completer arrives as a raw TaskCompleter and is stored as TaskCompleter<T>, so agreement
     * with T rests on the caller.
     */
    public BaseInstallCallback(InstallServiceClient manager, TaskCompleter taskCompleter) {
        super();
        this.manager = manager;
        this.taskCompleter = taskCompleter;
    }
}
