/*
 * Callback interface that receives session progress updates and session errors, each as an int
 * plus a Bundle.
 */
package app.transport;

import android.os.Bundle;
import android.os.IInterface;

public interface SplitInstallCallback extends IInterface {

    void onSessionUpdate(final int code, final Bundle bundle);

    void onSessionError(final int errorCode, final Bundle bundle);
}
