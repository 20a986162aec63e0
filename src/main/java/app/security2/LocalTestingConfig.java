package app.security2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

/** Reads the {@code local_testing_dir} value from the application's manifest meta-data. */
public final class LocalTestingConfig {

    public final Context context;

    public LocalTestingConfig(Context context) {
        this.context = context;
    }

    /** Returns the {@code local_testing_dir} meta-data value, or null if it is not set. */
    @Nullable
    public static String getLocalTestingDir(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String name = context.getPackageName();
            // Without GET_META_DATA the metaData bundle is not filled in.
            ApplicationInfo info = pm.getApplicationInfo(name, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // An app with no meta-data entries has a null bundle. getString also returns null when
            // the key is missing.
            if (metaData == null) {
                return null;
            } else {
                return metaData.getString("local_testing_dir");
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
