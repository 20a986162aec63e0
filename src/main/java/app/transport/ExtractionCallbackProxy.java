/*
 * Client-side proxy that writes a Bundle into a parcel and sends it as transaction 3 to the remote
 * extraction callback binder.
 */
package app.transport;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class ExtractionCallbackProxy extends BinderProxyBase {

    public final void sendExtractionBundle(final Bundle bundle)
    {
        final Parcel parcel = obtainParcel();
        // Reads the helper's static field; the value is not used.
        int marker = ParcelUtils.MARKER;
        // Writes 1 as the presence flag before the Bundle, the usual parcel form of a non-null
        // typed object.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        send(3, parcel);
    }

    public ExtractionCallbackProxy(final IBinder binder) {
        super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }
}
