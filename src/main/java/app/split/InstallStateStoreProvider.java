/*
 * Provider that builds a new InstallStateStore from the context on each get call.
 */
package app.split;

import android.content.Context;

import app.transport.Provider;

public final class InstallStateStoreProvider implements Provider {
    public final Provider<Context> contextProvider;

    public InstallStateStoreProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The cast requires the injected provider to be a ContextProvider; any other Provider
        // fails with ClassCastException.
        Context context = ((ContextProvider) contextProvider).provideContext();
        return new InstallStateStore(context);
    }
}
