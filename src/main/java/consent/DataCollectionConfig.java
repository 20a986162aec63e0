/*
 * Works out, once at construction, whether data collection is enabled, and keeps the context,
 * preference file and publisher used to do so. On Android N and later, reads go through
 * device-protected storage, so they work before the user first unlocks the device. A stored
 * preference wins over the manifest meta-data entry, which wins over a default of true. Later
 * changes to either source do not reach dataCollectionEnabled unless something writes the field
 * again.
 */
package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

/** Read data collection state. */
public class DataCollectionConfig {

    public final Context context;

    public final SharedPreferences preferences;

    public final Publisher controller;

    public boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String persistenceKey, Publisher controller) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.context = ContextCompat.createDeviceProtectedStorageContext(context);
        }else{
            this.context = context;
        }

        // The file name is a fixed prefix plus persistenceKey, so each key gets its own preference
        // file.
        preferences =
                this.context.getSharedPreferences(
                        "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);

        this.controller = controller;

        // If the value is set in SharedPreferences, take it as truth, otherwise get it through
        // metadata. If metadata also doesn't exist, take true as default.
        boolean enabled = true;
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                // The null checks on the package manager, application info and meta-data each
                // leave enabled at true.
                PackageManager packageManager = this.context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            // This reads the same Bundle as metaData, and only after containsKey
                            // confirmed the entry exists.
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Package info is unavailable; keep the default.
            }
        }
        // Example: with no stored preference and a meta-data value of false, the field ends up
        // false.
        dataCollectionEnabled = enabled;
    }
}
