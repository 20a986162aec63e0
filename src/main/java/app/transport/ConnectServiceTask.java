/*
 * Routes a task through the connector's binding state. It queues the task and starts a bind,
 * queues it behind a bind already under way, or runs it at once when a service is connected.
 * LinkToDeathTask drains the queued tasks once the connection arrives.
 */
package app.transport;

import tasks.TaskResult;

/**
 * Connect with the ServiceConnection.
 */
public final class ConnectServiceTask extends ExceptionSafeTask {

    public final ServiceConnector connector;
    public final ExceptionSafeTask task;

    @Override
    public final void doWork() {
        // No service and no bind under way, so the task is queued before binding starts so that
        // the connection callback finds it.
        if (connector.service == null && !connector.binding) {
            connector.logger.debug("Initiate binding to the service.");
            connector.pendingTasks.add(task);
            connector.serviceConnection = new ServiceConnectionImpl(connector);
            connector.binding = true;
            // On bind failure, every queued task, this one included, gets its own
            // BindFailureException and the queue is emptied.
            if (!connector.context.bindService(connector.serviceIntent, connector.serviceConnection, 1)) {
                connector.logger.debug("Failed to bind to the service.");
                connector.binding = false;
                for (ExceptionSafeTask t : connector.pendingTasks) {
                    BindFailureException ex = new BindFailureException();
                    if (t.errorCallback != null) {
                        t.errorCallback.setException(ex);
                    }
                }
                connector.pendingTasks.clear();
            }
        } else if (connector.binding) {
            connector.logger.debug("Waiting to bind to the service.");
            connector.pendingTasks.add(task);
        } else {
            // A service is already connected, so the task runs directly.
            task.run();
        }
    }

    public ConnectServiceTask(
            final ServiceConnector connector,
            final TaskResult<?> errorCallback,
            final ExceptionSafeTask task) {
        super(errorCallback);
        this.connector = connector;
        this.task = task;
    }
}
