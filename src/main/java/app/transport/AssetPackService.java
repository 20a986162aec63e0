/*
 * Declares a binder-style remote interface for asset pack extraction. Each call names the calling
 * package and either a version code, a list of request bundles or a session id. It also takes an
 * options Bundle and a SplitInstallCallback that receives the outcome.
 */
package app.transport;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AssetPackService extends IInterface {

    void startExtraction(final String packageName,
                         final int versionCode,
                         final Bundle bundle,
                         final SplitInstallCallback callback);

    void requestExtractions(final String packageName,
                            final List<Bundle> bundles,
                            final Bundle bundle,
                            final SplitInstallCallback callback);

    void cancelInstall(final String packageName,
                       final int sessionId,
                       final Bundle bundle,
                       final SplitInstallCallback callback);
}
