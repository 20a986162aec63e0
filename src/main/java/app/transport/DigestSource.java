/*
 * A source of known size that feeds a byte range into several message digests.
 */
package app.transport;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestSource {
    long getSize();

    void updateDigests(MessageDigest[] digests, final long offset, final int length)
            throws IOException;

}
