/*
 * Reads the set of modules stored under one key in a private SharedPreferences file (mode 0 is
 * MODE_PRIVATE). It holds a class-wide lock while reading, so concurrent readers in the process
 * take turns.
 */
package app.split;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public final class InstallStateStore {
    public final Context context;

    public InstallStateStore(@NonNull Context context) {
        this.context = context;
    }

    public final Set<String> getModulesToUninstallIfEmulated() {
        Set<String> stringSet;
        synchronized (InstallStateStore.class) {
            try {
                stringSet = getPreferences().getStringSet("modules_to_uninstall_if_emulated", new HashSet<>());
                // A null result or any exception while reading yields an empty set, so callers
                // never get null.
                if (stringSet == null) {
                    stringSet = new HashSet<>();
                }
            } catch (Exception e) {
                stringSet = new HashSet<>();
            }
        }
        return stringSet;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("playcore_split_install_internal", 0);
    }
}
