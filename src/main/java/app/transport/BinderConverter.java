package app.transport;

import android.os.IBinder;

/** Binder converter as a generic method */
public interface BinderConverter<T> {
    /**
     * Turns a connected service's raw IBinder into the typed interface that LinkToDeathTask
     * stores.
     */
    T asInterface(IBinder binder);
}
