/*
 * Bundles the collaborators an extraction loop needs and handles a failed session. It first sets
 * the session's pack status to 5 while holding the session store's lock. Then it hands a
 * SessionOperation for that session to the store's execute method. The running flag is the only
 * mutable field; it starts false and nothing in this class changes it.
 */
package app.security2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.transport.Supplier;
import app.transport.TagLogger;

/**
 * Holds the components used for extraction and reports failed extraction sessions.
 */
public final class AssetPackExtractor {
    public static final TagLogger LOG = new TagLogger("ExtractorLooper");

    public final SessionStore extractorState;
    public final Supplier<AssetPackListener> packStates;
    public final ExtractionListener listener;
    public final ExtractionStorage extractionStorage;
    public final PackCache packCache;
    public final ExecutorConfig executorConfig;
    public final PackDependencies dependencies;
    public final ExtractionClock clock;
    public final Sleeper sleeper;
    /**
     * Atomic so that several threads can read and flip it without a lock. This class only creates
     * it.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Marks the session's pack as failed (status 5) and hands the session back to the store.
     * Errors raised while doing so are only logged.
     */
    public final void handleError(int sessionId, Exception err) {
        try {
            SessionStore store = this.extractorState;
            try {
                // The status write happens under the store's lock. The finally releases the lock
                // even when getSession throws.
                store.lock.lock();
                store.getSession(sessionId).packState.status = 5;
            } finally {
                store.lock.unlock();
            }
            SessionStore sessionStore = this.extractorState;
            // Queued only after the finally has released the lock, so the operation is not started
            // while this thread holds it.
            sessionStore.execute(new SessionOperation(sessionStore, sessionId));
        } catch (AssetPackException ex) {
            LOG.log("Error during error handling: %s", ex.getMessage());
        }
    }

    public AssetPackExtractor(SessionStore extractorState, Supplier<AssetPackListener> packStates,
            ExtractionListener listener, ExtractionStorage extractionStorage, PackCache packCache,
            ExecutorConfig executorConfig, PackDependencies dependencies, ExtractionClock clock,
            Sleeper sleeper) {
        this.extractorState = extractorState;
        this.packStates = packStates;
        this.listener = listener;
        this.extractionStorage = extractionStorage;
        this.packCache = packCache;
        this.executorConfig = executorConfig;
        this.dependencies = dependencies;
        this.clock = clock;
        this.sleeper = sleeper;
    }
}
