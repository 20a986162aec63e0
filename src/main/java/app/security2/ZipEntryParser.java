package app.security2;

import androidx.annotation.Nullable;

import com.google.gson.internal.i_2;

import java.util.Arrays;

/** Parses zip entries one by one from a stream of bytes. */
public final class ZipEntryParser {
    /**
     * Holds the header bytes of the current entry. It starts at 4096 bytes and only grows, even
     * across reset().
     */
    public byte[] buffer;
    public int bufferPos;
    public long signature;
    public boolean isStored;
    public long compressedSize;
    public int compressionMethod;
    public int nameLength;
    @Nullable
    public String name;
    public int entryEnd;

    public ZipEntryParser() {
        this.buffer = new byte[4096];
        this.reset();
    }

    /**
     * Copies the local file header of the current entry from data into the buffer. Returns the
     * number of bytes used, or -1 if the header is not complete yet.
     */
    public final int consume(byte[] data, int dataPos, int length) {
        // The first 30 bytes are the fixed part of a zip local file header. No field can be read
        // until they are buffered.
        int read = this.fillBuffer(30, data, dataPos ,length);
        if (read == -1) {
            // Fixed-size part of the header not complete yet
            return -1;
        }

        // -1 means the signature is not read yet for this entry. Fields are parsed once even when
        // consume is called again with more data.
        if (this.signature == -1L) {
            this.signature = (long)i_2.w(this.buffer, 0);

            // Zip local header signature. By the zip format, the method is at offset 8, compressed
            // size at 18, name length at 26 and extra length at 28.
            if (this.signature == 0x04034b50L) {
                this.isStored = false;
                this.compressedSize = (long)i_2.w(this.buffer, 18);
                this.compressionMethod = i_2.s(this.buffer, 8);
                this.nameLength = i_2.s(this.buffer, 26);

                int extraLength = i_2.s(this.buffer, 28);
                // e.g. name length 10 and extra length 20 give entryEnd 60.
                this.entryEnd = 30 + this.nameLength + extraLength;

                // Double buffer size until it fits
                int bufferLen = this.buffer.length;
                // e.g. entryEnd 10000 grows the buffer from 4096 to 8192 to 16384.
                if (bufferLen < this.entryEnd) {
                    do {
                        bufferLen += bufferLen;
                    } while (bufferLen < this.entryEnd);

                    // Double buffer length until it is long enough to include entire entry
                    this.buffer = Arrays.copyOf(this.buffer, bufferLen);
                }

            } else {
                // Any other signature leaves entryEnd at its reset value of 30, so the header ends
                // after the fixed part.
                this.isStored = true;
            }
        }

        // Starts after the bytes already taken for the fixed part. On later calls read is 0,
        // because the fixed part is already full.
        int headerRead = this.fillBuffer(this.entryEnd, data, dataPos + read, length - read);
        if (headerRead == -1) {
            return -1;
        }

        if (!this.isStored && this.name == null) {
            // Decoded with the platform default charset.
            this.name = new String(this.buffer, 30, this.nameLength);
        }

        // Total bytes taken from data in this call, e.g. 30 for the fixed part plus 30 for name
        // and extra.
        return read + headerRead;
    }

    // Attempts to fill the buffer up to byteLimit from array's bytes. Returns the number of bytes
    // used for filling up the buffer, or -1 if not enough bytes could be read.
    public final int fillBuffer(int byteLimit, byte[] array, int arrayPos, int len) {
        int numBytes = 0;
        // At or past byteLimit nothing is copied and 0 is returned. When -1 is returned, all len
        // bytes have still been copied and bufferPos has advanced.
        if (this.bufferPos < byteLimit) {
            numBytes = Math.min(len, byteLimit - this.bufferPos);

            System.arraycopy(array, arrayPos, this.buffer, this.bufferPos, numBytes);
            this.bufferPos += numBytes;

            if (this.bufferPos < byteLimit) {
                return -1;
            }
        }
        return numBytes;
    }

    // Returns the header bytes gathered so far; once the header is complete the parser is reset.
    public final ZipEntryRecord buildEntry() {
        // An incomplete header is returned as a partial copy flagged true, and the parser keeps
        // its state.
        if (this.bufferPos < this.entryEnd) {
            return new ZipEntryData(
                this.name,
                this.compressedSize,
                this.compressionMethod,
                true,
                this.isStored,
                Arrays.copyOf(this.buffer, this.bufferPos)
            );
        }

        ZipEntryData entryData = new ZipEntryData(
            this.name,
            this.compressedSize,
            this.compressionMethod,
            false,
            this.isStored,
            Arrays.copyOf(this.buffer, this.entryEnd)
        );
        // Reset only after a complete header, so the next consume starts a new entry.
        this.reset();
        return entryData;
    }

    public final void reset() {
        this.bufferPos = 0;
        this.signature = -1L;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
        this.nameLength = -1;
        this.isStored = false;
        this.entryEnd = 30;
        this.name = null;
    }
}
