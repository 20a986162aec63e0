/*
 * Callback contract for keyed sessions: openSession may return null, and onSessionEvent delivers a
 * named event with an optional Bundle.
 */
package app.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SessionCallback {
    @Nullable
    Session openSession(@NonNull String key,@NonNull SessionRequest sessionRequest);

    void onSessionEvent(@NonNull String key,@NonNull String event,@Nullable final Bundle bundle);

    public interface Session { }
    public interface SessionRequest { }
}
