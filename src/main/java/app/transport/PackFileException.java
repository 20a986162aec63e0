/*
 * An IOException subtype carrying only a message.
 */
package app.transport;

import java.io.IOException;

public final class PackFileException extends IOException {
    public PackFileException(final String message) {
        super(message);
    }
}
