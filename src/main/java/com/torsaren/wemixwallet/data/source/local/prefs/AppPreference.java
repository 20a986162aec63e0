package com.torsaren.wemixwallet.data.source.local.prefs;

import android.content.SharedPreferences;

/**
 * The app's flags over the secure preferences (WalletComponent builds it over "secure_sp"). The
 * one flag tells whether the server's token list has been stored.
 */
public final class AppPreference {
    private static final String KEY_TOKEN_LIST_STORED = "token_list_stored";

    private final SharedPreferences prefs;

    public AppPreference(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isEnabled() {
        return prefs.getBoolean(KEY_TOKEN_LIST_STORED, false);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_TOKEN_LIST_STORED, enabled).apply();
    }
}
