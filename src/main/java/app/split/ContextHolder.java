/*
 * Immutable holder for the Context that the split install providers read.
 */
package app.split;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
