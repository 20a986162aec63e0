/*
 * Shared thread factory that names every thread it creates "AssetPackBackgroundExecutor". It sets
 * no other thread properties.
 */
package app.security2;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {

    public static final BackgroundThreadFactory instance = new BackgroundThreadFactory();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AssetPackBackgroundExecutor");
    }
}
