/*
 * Provides the AssetPackListener to use. When the manifest meta-data has a local testing directory
 * it takes the fallback storage; otherwise it takes the registry. Both providers are wrapped as
 * Suppliers, but only the chosen one is asked for a value.
 */
package app.security2;

import android.content.Context;

import java.util.Objects;

import app.transport.Provider;
import app.transport.Providers;
import app.transport.Supplier;

public final class AssetPackFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<ServiceNftObserver> registryProvider;
    public final Provider<AssetPackStorage> fallbackProvider;

    @Override
    public Object get() {
        // The context provider is cast to ContextHolder, so the injected object must also
        // implement it or a ClassCastException follows.
        Context context = ((ContextHolder) this.contextProvider).getContext();
        Object registrySupplier = Providers.supplier(this.registryProvider);
        Object fallbackSupplier = Providers.supplier(this.fallbackProvider);

        // A configured local testing directory selects the local storage instead of the registry
        AssetPackListener listener;
        // The lookup also returns null when the package cannot be found, which leads to the
        // registry branch.
        if (LocalTestingConfig.getLocalTestingDir(context) == null) {
            listener = (AssetPackListener)((Supplier) registrySupplier).get();
        } else {
            listener = (AssetPackListener)((Supplier) fallbackSupplier).get();
        }

        Object cast = listener;
        // Rejects a null listener from either supplier with a NullPointerException.
        Objects.requireNonNull(cast, "Cannot return null from a non-@Nullable @Provides method");
        return cast;
    }

    public AssetPackFactory(Provider<Context> contextProvider, Provider<ServiceNftObserver> registryProvider, Provider<AssetPackStorage> fallbackProvider) {
        this.contextProvider = contextProvider;
        this.registryProvider = registryProvider;
        this.fallbackProvider = fallbackProvider;
    }
}
