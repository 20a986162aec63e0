/*
 * Starts an install from a list of intents and reports the outcome to a SessionCallback.
 */
package app.split;

import android.content.Intent;

import java.util.List;

public interface SessionStarter {
    void startInstall(List<Intent> intents, SessionCallback callback);
}
