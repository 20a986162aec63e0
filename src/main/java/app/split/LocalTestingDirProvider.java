/*
 * Resolves an optional local testing directory from the app's manifest meta-data. It returns a
 * File under the app's external files directory, or null when the metadata or the entry is absent.
 */
package app.split;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.File;

import app.transport.Provider;

public final class LocalTestingDirProvider implements Provider {
    public final Provider<Context> contextProvider;

    public LocalTestingDirProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    @Nullable
    public final Object get() {
        Context context = ((ContextProvider) contextProvider).provideContext();
        Bundle metaData;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled
            // in; a NameNotFoundException also yields null.
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData == null) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // For example, a value of tests resolves to a tests child of getExternalFilesDir(null).
        String string = metaData.getString("local_testing_dir");
        if (string != null) {
            return new File(context.getExternalFilesDir(null), string);
        }
        return null;
    }
}
