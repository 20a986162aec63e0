/*
 * Runs on disconnect: removes the death recipient and clears the service and binding flag so that
 * the next ConnectServiceTask rebinds.
 */
package app.transport;

public final class UnlinkDeathTask extends ExceptionSafeTask {
	
    public final ServiceConnectionImpl connection;

    @Override
    public final void doWork() {
        connection.manager.logger.debug("unlinkToDeath");
        // If service is already null, this throws and run drops the exception because no error
        // callback is set, leaving the fields below unchanged.
        connection.manager.service.asBinder().unlinkToDeath(connection.manager.deathRecipient, 0);
        connection.manager.service = null;
        connection.manager.binding = false;
    }

    public UnlinkDeathTask(final ServiceConnectionImpl connection) {
        super();
        this.connection = connection;
    }
}
