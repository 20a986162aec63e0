/*
 * Decodes incoming binder transactions for the split-install callback by code. Codes 2 and 4 read
 * an int and a Bundle and pass them to the subclass's onSessionUpdate or onSessionError. Every
 * other handled code treats this object as an InstallServiceCallback, removes its pending task
 * from the service's connector and logs. Only code 6 also fails that task. Unknown codes return
 * false.
 */
package app.transport;

import android.os.Bundle;
import android.os.Parcel;

import splitinstall.InstallErrorException;
import splitinstall.InstallServiceCallback;
import splitinstall.SplitInstallService;

public abstract class SplitInstallCallbackStub extends BinderStubBase implements SplitInstallCallback {

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel parcel2, final int i) {
        switch (code) {
            case 2:
                onSessionUpdate(parcel.readInt(), ParcelUtils.readTypedObject(parcel, Bundle.CREATOR));
                return true;
            case 3: {
                final int sessionId = parcel.readInt();
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                // Cases 3, 5 and 7 through 13 cast this to InstallServiceCallback, so they require
                // the concrete instance to be that subclass; any other subclass fails with a
                // ClassCastException that is not caught here.
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                // The session id is only logged and the Bundle is dropped; the pending task is
                // removed but not completed here.
                callback.service.connector.removeTask(callback.taskSource);
                SplitInstallService.logger.debug("onCompleteInstall(%d)", Integer.valueOf(sessionId));
                return true;
            }
            case 4:
                onSessionError(parcel.readInt(), ParcelUtils.readTypedObject(parcel, Bundle.CREATOR));
                return true;
            case 5: {
                final int sessionId = parcel.readInt();
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                callback.service.connector.removeTask(callback.taskSource);
                SplitInstallService.logger.debug("onGetSession(%d)", Integer.valueOf(sessionId));
                return true;
            }
            case 6: {
                // Code 6 carries only a Bundle, with no leading int, and its error_code entry
                // becomes the InstallErrorException.
                final Bundle bundle = ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                callback.service.connector.removeTask(callback.taskSource);
                // A Bundle without an error_code key yields 0 from getInt.
                final int errorCode = bundle.getInt("error_code");
                SplitInstallService.logger.error("onError(%d)", Integer.valueOf(errorCode));
                // For example, an error_code of -2 fails the task with InstallErrorException(-2),
                // after the task has already been removed from the connector.
                callback.taskSource.setException(new InstallErrorException(errorCode));
                return true;
            }
            case 7: {
                // Code 7 carries a typed list of Bundles instead of a single Bundle; the list is
                // read and discarded.
                parcel.createTypedArrayList(Bundle.CREATOR);
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                callback.service.connector.removeTask(callback.taskSource);
                SplitInstallService.logger.debug("onGetSessionStates");
                return true;
            }
            case 8: {
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                callback.service.connector.removeTask(callback.taskSource);
                SplitInstallService.logger.debug("onDeferredUninstall");
                return true;
            }
            case 9: {
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                callback.service.connector.removeTask(callback.taskSource);
                SplitInstallService.logger.debug("onDeferredInstall");
                return true;
            }
            case 10: {
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                callback.service.connector.removeTask(callback.taskSource);
                SplitInstallService.logger.debug("onGetSplitsForAppUpdate");
                return true;
            }
            case 11: {
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                callback.service.connector.removeTask(callback.taskSource);
                SplitInstallService.logger.debug("onCompleteInstallForAppUpdate");
                return true;
            }
            case 12: {
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                callback.service.connector.removeTask(callback.taskSource);
                SplitInstallService.logger.debug("onDeferredLanguageInstall");
                return true;
            }
            case 13: {
                ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
                final InstallServiceCallback callback = (InstallServiceCallback) this;
                callback.service.connector.removeTask(callback.taskSource);
                SplitInstallService.logger.debug("onDeferredLanguageUninstall");
                return true;
            }
        }
        // Codes outside 2 to 13 are reported as not handled.
        return false;
    }

    public SplitInstallCallbackStub() {
        super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
    }
}
