/*
 * A stateless observer that logs a Resource's message as an error when its status is ERROR and
 * ignores every other status.
 */
package app.authverify;

import androidx.lifecycle.Observer;

import app.log.AppLog;

import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;

public final class ErrorLogObserver implements Observer {
    /**
     * It holds no state, so one shared instance can serve every subscriber.
     */
    public static final ErrorLogObserver INSTANCE = new ErrorLogObserver();

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource.getStatus();
        switch (status) {
            case ERROR:
                AppLog.logger.error(resource.getMessage());
                break;
            default:
                break;
        }
    }
}
