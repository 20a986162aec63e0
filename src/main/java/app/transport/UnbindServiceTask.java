/*
 * Unbinds from the connector's service if one is connected and resets the binding state, then
 * calls afterUnbind in either case.
 */
package app.transport;

public final class UnbindServiceTask extends ExceptionSafeTask {
    public final ServiceConnector connector;

    @Override
    public final void doWork() {
        if (connector.service != null) {
            connector.logger.debug("Unbind from service.");
            connector.context.unbindService(connector.serviceConnection);
            // Clearing service and serviceConnection makes a later ConnectServiceTask start a
            // fresh bind.
            connector.binding = false;
            connector.service = null;
            connector.serviceConnection = null;
        }
        connector.afterUnbind();
    }

    public UnbindServiceTask(final ServiceConnector connector) {
        super();
        this.connector = connector;
    }
}
