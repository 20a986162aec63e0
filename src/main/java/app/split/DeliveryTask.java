/*
 * Runnable that republishes a session to the observer, using two values fixed at construction. The
 * remaining fields are read from the session when run executes, not when the task is built, so
 * they reflect the session at run time.
 */
package app.split;

public final class DeliveryTask implements Runnable {
    public final NftRetryObserver callback;
    public final SessionState session;
    public final int sessionId;
    public final int flags;

    public DeliveryTask(NftRetryObserver callback, SessionState session, int sessionId, int flags) {
        this.callback = callback;
        this.session = session;
        this.sessionId = sessionId;
        this.flags = flags;
    }

    @Override
    public final void run() {
        NftRetryObserver callback = this.callback;
        SessionState session = this.session;
        int sessionId = this.sessionId;
        int flags = this.flags;
        // Re-publishes a copy of the session state with the two given values replaced.
        callback.notifyUpdate(new ImmutableSessionState(session.id(), sessionId, flags, session.bytesDownloaded(), session.totalBytesToDownload(), session.moduleNames(), session.languages(), session.resolutionIntent(), session.splitFileIntents()));
    }
}
