/*
 * Shared stateless LiveData observer, reached through INSTANCE, that logs each new
 * available-balance value; a value that is not a String makes the cast throw.
 */
package app.transfer.ui;

import androidx.lifecycle.Observer;

import app.log.AppLog;

public final class AvailableBalanceObserver implements Observer {
    public static final AvailableBalanceObserver INSTANCE = new AvailableBalanceObserver();

    public AvailableBalanceObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        String balance = (String) obj;
        AppLog.logSink.log("availableBalance: " + balance);
    }
}
