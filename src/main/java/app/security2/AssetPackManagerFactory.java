/*
 * Builds an AssetPackManager on each get() call from ten injected providers. The listener and
 * executor providers are wrapped with Providers.supplier and passed on as Suppliers. The other
 * eight are resolved right away, in field order, and handed to the constructor in that same order.
 */
package app.security2;

import app.common.Clock;
import app.split.SplitLocator;
import app.transport.Provider;
import app.transport.Providers;
import app.transport.Supplier;

import java.util.concurrent.Executor;

public final class AssetPackManagerFactory implements Provider {
    public final Provider<ServiceContractComponent> stateProvider;
    public final Provider<AssetPackListener> listenerProvider;
    public final Provider<AssetPackConfig> configProvider;
    public final Provider<SplitLocator> fileProvider;
    public final Provider<SessionStore> storageProvider;
    public final Provider<ServiceNftComponent> cacheProvider;
    public final Provider<ZipExtractor> extractorProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<AssetPackCache> listenerSetProvider;

    public AssetPackManagerFactory(Provider<ServiceContractComponent> stateProvider,
            Provider<AssetPackListener> listenerProvider, Provider<AssetPackConfig> configProvider,
            Provider<SplitLocator> fileProvider, Provider<SessionStore> storageProvider,
            Provider<ServiceNftComponent> cacheProvider, Provider<ZipExtractor> extractorProvider,
            Provider<Executor> executorProvider, Provider<Clock> clockProvider,
            Provider<AssetPackCache> listenerSetProvider) {
        this.stateProvider = stateProvider;
        this.listenerProvider = listenerProvider;
        this.configProvider = configProvider;
        this.fileProvider = fileProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.extractorProvider = extractorProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.listenerSetProvider = listenerSetProvider;
    }

    /**
     * Returns Object because the class implements the raw Provider type. Callers receive an
     * AssetPackManager.
     */
    @Override
    public Object get() {
        ServiceContractComponent state = this.stateProvider.get();
        // Wrapped rather than resolved, so the manager gets a Supplier instead of a listener
        // instance.
        Supplier listenerSupplier = Providers.supplier(this.listenerProvider);
        AssetPackConfig config = this.configProvider.get();
        SplitLocator splitLocator = this.fileProvider.get();
        SessionStore storage = this.storageProvider.get();
        ServiceNftComponent cache = this.cacheProvider.get();
        ZipExtractor extractor = this.extractorProvider.get();
        // The executor is also passed on as a Supplier instead of being fetched here.
        Supplier executorSupplier = Providers.supplier(this.executorProvider);
        Clock clock = this.clockProvider.get();
        // The AssetPackCache is the last constructor argument, after the clock.
        AssetPackCache cache2 = this.listenerSetProvider.get();

        return new AssetPackManager(
            state,
            listenerSupplier,
            config,
            splitLocator,
            storage,
            cache,
            extractor,
            executorSupplier,
            clock,
            cache2
        );
    }
}
