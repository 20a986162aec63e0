/*
 * Builds a new AssetPackExtractor on each get() call from nine injected providers. Eight of the
 * values are fetched in field order and passed on as resolved instances. The AssetPackListener
 * provider is instead wrapped with Providers.supplier and handed over as a Supplier, which becomes
 * the extractor's packStates field.
 */
package app.security2;

import app.transport.Provider;
import app.transport.Providers;
import app.transport.Supplier;

public final class AssetPackExtractorFactory implements Provider {
    public final Provider<SessionStore> extractorFactory;
    /**
     * The only provider passed on wrapped as a Supplier rather than as an instance.
     */
    public final Provider<AssetPackListener> executorProvider;
    public final Provider<ExtractionListener> listenerProvider;
    public final Provider<ExtractionStorage> storageProvider;
    public final Provider<PackCache> packCacheProvider;
    public final Provider<ExecutorConfig> executorConfigProvider;
    public final Provider<PackDependencies> dependenciesProvider;
    public final Provider<ExtractionClock> clockProvider;
    public final Provider<Sleeper> sleeperProvider;

    public AssetPackExtractorFactory(Provider<SessionStore> extractorFactory,
            Provider<AssetPackListener> executorProvider, Provider<ExtractionListener> listenerProvider,
            Provider<ExtractionStorage> storageProvider, Provider<PackCache> packCacheProvider,
            Provider<ExecutorConfig> executorConfigProvider, Provider<PackDependencies> dependenciesProvider,
            Provider<ExtractionClock> clockProvider, Provider<Sleeper> sleeperProvider) {
        this.extractorFactory = extractorFactory;
        this.executorProvider = executorProvider;
        this.listenerProvider = listenerProvider;
        this.storageProvider = storageProvider;
        this.packCacheProvider = packCacheProvider;
        this.executorConfigProvider = executorConfigProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.clockProvider = clockProvider;
        this.sleeperProvider = sleeperProvider;
    }

    /**
     * Returns Object because the class implements the raw Provider type. Callers receive an
     * AssetPackExtractor.
     */
    @Override
    public Object get() {
        SessionStore storage = this.extractorFactory.get();
        // The provider is wrapped, not resolved, so no listener is obtained at this point.
        Supplier executorSupplier = Providers.supplier(this.executorProvider);
        ExtractionListener listener = this.listenerProvider.get();
        ExtractionStorage extractionStorage = this.storageProvider.get();
        PackCache cache = this.packCacheProvider.get();
        ExecutorConfig executorConfig = this.executorConfigProvider.get();
        PackDependencies dependencies = this.dependenciesProvider.get();
        ExtractionClock clock = this.clockProvider.get();
        Sleeper sleeper = this.sleeperProvider.get();

        return new AssetPackExtractor(
            storage,
            executorSupplier,
            listener,
            extractionStorage,
            cache,
            executorConfig,
            dependencies,
            clock,
            sleeper
        );
    }
}
