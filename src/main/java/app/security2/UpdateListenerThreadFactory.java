/*
 * Shared thread factory that names every thread it creates "UpdateListenerExecutor". It sets no
 * other thread properties.
 */
package app.security2;

import java.util.concurrent.ThreadFactory;

public final class UpdateListenerThreadFactory implements ThreadFactory {
    public static final UpdateListenerThreadFactory instance = new UpdateListenerThreadFactory();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UpdateListenerExecutor");
    }
}
