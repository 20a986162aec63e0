/*
 * Runnable base whose run calls doWork and hands any Exception to an optional TaskResult instead
 * of letting it propagate. With no callback, the exception is dropped.
 */
package app.transport;

import androidx.annotation.Nullable;

import tasks.TaskResult;

public abstract class ExceptionSafeTask implements Runnable {

    @Nullable
    public final TaskResult<?> errorCallback;

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            if (errorCallback != null) {
                errorCallback.setException(e);
            }
        }
    }

    public ExceptionSafeTask() {
        this.errorCallback = null;
    }

    /**
     * @param errorCallback Notified if an exception is caught
     */
    public ExceptionSafeTask(@Nullable final TaskResult<?> errorCallback) {
        this.errorCallback = errorCallback;
    }
}
