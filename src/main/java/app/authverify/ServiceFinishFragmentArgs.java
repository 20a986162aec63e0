/*
 * Holds the single isSuccess navigation argument for the finish screen and reads it from a Bundle.
 * A missing key and the no-argument constructor both give false. Equality, hash and text form
 * depend only on that flag.
 */
package app.authverify;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFinishFragmentArgs implements NavArgs {

    public final boolean isSuccess;

    public ServiceFinishFragmentArgs() {
        this.isSuccess = false;
    }

    public static final ServiceFinishFragmentArgs fromBundle(Bundle bundle) {
        boolean isSuccess;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading, as Bundle needs for classes it unparcels.
        bundle.setClassLoader(ServiceFinishFragmentArgs.class.getClassLoader());
        // Without the key the result is false, so callers that omit it get the failure result.
        if (bundle.containsKey("isSuccess")) {
            isSuccess = bundle.getBoolean("isSuccess");
        } else {
            isSuccess = false;
        }
        return new ServiceFinishFragmentArgs(isSuccess);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ServiceFinishFragmentArgs) && this.isSuccess == ((ServiceFinishFragmentArgs) obj).isSuccess) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        boolean isSuccess = this.isSuccess;
        // Gives 1 for true and 0 for false, so equal flags give equal hashes, as equals needs.
        int result = isSuccess ? 1 : 0;
        if (result != 0) {
            result = 1;
        }
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ServiceFinishFragmentArgs(isSuccess=");
        sb.append(this.isSuccess);
        sb.append(')');
        return sb.toString();
    }

    public ServiceFinishFragmentArgs(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
