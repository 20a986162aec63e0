/*
 * Shared stateless LiveData observer, reached through INSTANCE, that logs each new available-input
 * flag; a value that is not a Boolean makes the cast throw.
 */
package app.transfer.ui;

import androidx.lifecycle.Observer;

import app.log.AppLog;

public final class AvailableInputObserver implements Observer {
    public static final AvailableInputObserver INSTANCE = new AvailableInputObserver();

    public AvailableInputObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean available = (Boolean) obj;
        AppLog.logSink.log("availableInput: " + available);
    }
}
