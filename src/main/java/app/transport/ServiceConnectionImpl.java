/*
 * Receives the system's bind callbacks and moves the connector's state changes onto its handler.
 * It posts LinkToDeathTask on connect and UnlinkDeathTask on disconnect.
 */
package app.transport;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
	
    public final ServiceConnector manager;

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        manager.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name);
        // Posting here instead of acting on the callback thread keeps updates to service, binding
        // and pendingTasks in the handler's order.
        Handler handler = manager.getHandler();
        LinkToDeathTask task = new LinkToDeathTask(this, binder);
        handler.post(task);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        manager.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        Handler handler = manager.getHandler();
        UnlinkDeathTask task = new UnlinkDeathTask(this);
        handler.post(task);
    }

    public ServiceConnectionImpl(final ServiceConnector manager) {
        this.manager = manager;
    }
}
