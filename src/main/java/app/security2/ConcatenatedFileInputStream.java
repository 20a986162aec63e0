/*
 * Presents a sequence of files as one stream. At most one file stream is open at a time. When a
 * file runs dry, it is closed and the next file is opened, until the enumeration is exhausted. A
 * null current stream marks the end for both read methods and close.
 */
package app.security2;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

/** Input stream which concatenates multiple files one by one. */
public final class ConcatenatedFileInputStream extends InputStream {

    public final Enumeration<File> files;
    @Nullable
    public InputStream currentStream;

    public ConcatenatedFileInputStream(Enumeration<File> files) throws IOException {
        this.files = files;
        // Opens the first file right away, so a missing file fails in the constructor. An empty
        // enumeration leaves the stream at end.
        openNextStream();
    }

    public final void openNextStream() throws IOException {
        if (this.currentStream != null) {
            this.currentStream.close();
        }
        // A null current stream means there are no files left, and every later read returns -1.
        this.currentStream = (InputStream)(this.files.hasMoreElements() ?
            new FileInputStream(this.files.nextElement()) :
            null);
    }

    @Override
    public final void close() throws IOException {
        // Nulling the stream afterwards makes later reads return -1 and a second close do nothing.
        super.close();
        if (this.currentStream != null) {
            this.currentStream.close();
            this.currentStream = null;
        }
    }

    @Override
    public final int read() throws IOException {
        // Loop to find next byte
        while (true) {
            if (this.currentStream == null) { // End of files
                return -1;
            } 

            int read = this.currentStream.read();
            if (read != -1) {
                return read;
            }
            
            // Get bytes from next stream
            this.openNextStream();
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Returns -1 once all files are used up, even for a zero length or an invalid range.
        if (this.currentStream == null) {
            return -1;
        } else {
            Objects.requireNonNull(buffer);
            // Applies the standard InputStream range rules: the range must lie inside the buffer.
            if (offset < 0 || length < 0 || length > buffer.length - offset) {
                throw new IndexOutOfBoundsException();
            } else if (length == 0) {
                return 0;
            } else {
                do {
                    int readInput = this.currentStream.read(buffer, offset, length);
                    // A single call never spans two files, so it may return fewer bytes than
                    // requested before the last file is reached.
                    if (readInput > 0) {
                        return readInput;
                    }
                    // Any result of zero or less counts as the end of that file.
                    this.openNextStream();
                } while (this.currentStream != null);
                return -1;
            }
        }
    }
}
