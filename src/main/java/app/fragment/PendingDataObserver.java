/*
 * Logs the outcome of a pending-data request: on SUCCESS the status of the returned
 * TransferHistory, on ERROR the message and response code; any other status is ignored.
 */
package app.fragment;

import androidx.lifecycle.Observer;

import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.data.model.TransferHistory;

import app.log.AppLog;

/**
 * PendingData Response 처리에 대한 Observer
 */
public final class PendingDataObserver implements Observer {

    /**
     * Holds no state, so one shared instance can observe any number of sources.
     */
    public static final PendingDataObserver INSTANCE = new PendingDataObserver();

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        Status status = resource.getStatus();

        switch (status) {
            case SUCCESS:
                AppLog.LogSink logger = AppLog.logger;
                TransferHistory history = (TransferHistory) resource.getData();
                // Null data logs "status:null" instead of throwing.
                logger.info("PendingData Request Success! status:" + (history == null ? null : history.getStatus()));

                break;
            case ERROR:
                AppLog.logger.error("PendingData Request ERROR! " + resource.getMessage() + '(' + resource.getResponseCode() + ')');

                break;
            default: {
                break;
            }
        }
    }
}
