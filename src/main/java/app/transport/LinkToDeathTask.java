/*
 * Runs on the connector's handler after a connection. It turns the binder into the service
 * interface, registers the death recipient, clears the binding flag and runs every queued task.
 */
package app.transport;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class LinkToDeathTask extends ExceptionSafeTask {

    public final IBinder binder;
    public final ServiceConnectionImpl connection;

    @Override
    public final void doWork() {
        // The service is set before binding is cleared, so a later ConnectServiceTask sees a
        // connected service and runs its task immediately.
        connection.manager.service = (IInterface) connection.manager.binderConverter.asInterface(binder);
        connection.manager.logger.debug("linkToDeath");
        try {
            connection.manager.service.asBinder().linkToDeath(connection.manager.deathRecipient, 0);
        } catch (final RemoteException e) {
            // A failed link is only logged, and the service stays in use.
            connection.manager.logger.errorWithCause(e, "linkToDeath failed");
        }
        connection.manager.binding = false;
        for (Runnable task : connection.manager.pendingTasks) {
            task.run();
        }
        connection.manager.pendingTasks.clear();
    }

    public LinkToDeathTask(final ServiceConnectionImpl connection, final IBinder binder) {
        super();
        this.connection = connection;
        this.binder = binder;
    }
}
