package app.messaging;

import handlers.Handler;
import handlers.Payload;

import java.util.Objects;

/**
 * Stub handler: checks its argument and then always throws a NullPointerException.
 */
public final class NullListener implements Handler {
    public static final NullListener INSTANCE = new NullListener();

    @Override
    public final void handle(Payload parsedResult) {
        // A null payload fails here with its own exception, before the unconditional throw below.
        Objects.requireNonNull(parsedResult);
        throw null;
    }
}
