/*
 * Routes the app's logging to Timber. All ten static fields hold the same LogSink, so a call
 * through any of those names runs the same code. The static debug, info and i methods log
 * directly, without a sink.
 */
package app.log;

import timber.log.Timber;

/**
 * The app's logger, over Timber. The one LogSink stands under each name that the callers use.
 */
public final class AppLog {

    /**
     * log, d and debug write at debug level and info writes at info level; both error overloads
     * and logException write at error level.
     */
    public static final class LogSink {
        public void log(String message) {
            Timber.d(message);
        }

        public void d(String message) {
            Timber.d(message);
        }

        public void debug(String message) {
            Timber.d(message);
        }

        public void info(String message) {
            Timber.i(message);
        }

        public void error(String message) {
            Timber.e(message);
        }

        public void error(Throwable throwable) {
            Timber.e(throwable);
        }

        public void logException(Throwable throwable) {
            Timber.e(throwable);
        }
    }

    public static final LogSink logger = new LogSink();
    public static final LogSink INSTANCE = logger;
    public static final LogSink instance = logger;
    public static final LogSink LOGGER = logger;
    public static final LogSink Companion = logger;
    public static final LogSink log = logger;
    public static final LogSink logSink = logger;
    public static final LogSink sink = logger;
    public static final LogSink appLogger = logger;
    public static final LogSink tree = logger;

    /**
     * With the constructor private, only the static members can be used.
     */
    private AppLog() {
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void i(String message) {
        Timber.i(message);
    }
}
