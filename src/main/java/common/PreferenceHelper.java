package common;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The app's plain (unencrypted) preferences, one instance for the app, with an editor open on them.
 */
public final class PreferenceHelper {
    public static PreferenceHelper instance;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, DefaultConstructorMarker marker) {
        this.preferences = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }
}
