/*
 * Provides an inter-process mutex built on an OS file lock. acquire opens a file under the app's
 * files directory, blocks until it holds an exclusive lock on the file's channel, and returns both
 * in a CrossProcessLock. Each successful acquire must be paired with release, and callers must
 * accept null when acquiring fails.
 */
package app.transport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * Cross process lock.
 */
public class CrossProcessLock {

    private static final String TAG = "CrossProcessLock";

    /**
     * Held as Object and cast back to FileLock and FileChannel in release.
     */
    public final Object lock;
    public final Object channel;

    public CrossProcessLock(final Object channel, final Object lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /**
     * Acquires the lock, blocking across process boundaries as necessary.
     * A file is used to acquire/release the lock across process boundaries, e.g. uses the OS.
     */
    public static CrossProcessLock acquire(Context context, final String lockPath) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            final File file = new File(context.getFilesDir(), lockPath);
            //noinspection IOResourceOpenedButNotSafelyClosed
            final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            channel = randomAccessFile.getChannel();
            // Blocks until no other process holds the lock, and throws
            // OverlappingFileLockException if this process already holds an overlapping lock on
            // the file.
            lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (final IOException | Error | OverlappingFileLockException e) {
            Log.e(TAG, "encountered error while creating and acquiring the lock, ignoring", e);
        }
        // Reached only after a caught failure; whatever was obtained is released so that a failed
        // acquire leaves nothing held.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public void release() {
        try {
            final FileLock fLock = (FileLock) lock;
            // The lock is freed before its channel is closed; an IOException from release skips
            // the close and is only logged.
            fLock.release();
            FileChannel fileChannel = (FileChannel) channel;
            fileChannel.close();
        } catch (final IOException e) {
            Log.e(TAG, "encountered error while releasing, ignoring", e);
        }
    }
}
