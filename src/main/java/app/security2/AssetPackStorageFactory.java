/*
 * Builds an AssetPackStorage on each get() call. The pack name decides the directory: a
 * subdirectory of the app's external files directory when a name is provided, and that directory
 * itself when the name is null. The executor provider is wrapped with Providers.supplier and
 * passed as a Supplier. The other providers are resolved at once.
 */
package app.security2;

import android.content.Context;

import app.transport.Provider;
import app.transport.Providers;
import app.transport.Supplier;

import java.io.File;
import java.util.concurrent.Executor;

public final class AssetPackStorageFactory implements Provider {
    public final Provider<String> packName;
    public final Provider<AssetPackConfig> assetPackConfig;
    public final Provider<ServiceNftComponent> executorProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AssetPackDependencies> dependenciesProvider;
    public final Provider<Executor> executorService;
    public final Provider<AssetPackCache> cacheProvider;

    public AssetPackStorageFactory(Provider<String> packName, Provider<AssetPackConfig> assetPackConfig,
            Provider<ServiceNftComponent> executorProvider, Provider<Context> contextProvider,
            Provider<AssetPackDependencies> dependenciesProvider, Provider<Executor> executorService,
            Provider<AssetPackCache> cacheProvider) {
        this.packName = packName;
        this.assetPackConfig = assetPackConfig;
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.executorService = executorService;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        String packName = this.packName.get();
        AssetPackConfig assetPackConfig = this.assetPackConfig.get();
        ServiceNftComponent executor = this.executorProvider.get();
        // The context provider is cast to ContextHolder, so it must implement that type or a
        // ClassCastException is thrown.
        Context context = ((ContextHolder) this.contextProvider).getContext();
        AssetPackDependencies dependencies = this.dependenciesProvider.get();
        // Passed on as a Supplier, so no executor is fetched here.
        Supplier executorSupplier = Providers.supplier(this.executorService);
        AssetPackCache cache = this.cacheProvider.get();

        File storageDir;
        // Example: the name "packs" gives <external files dir>/packs. A null name stores directly
        // in the external files dir.
        if (packName != null) {
            // getExternalFilesDir can return null when external storage is unavailable. File(null,
            // name) then resolves the name as a relative path.
            File externalFilesDir = context.getExternalFilesDir(null);
            storageDir = new File(externalFilesDir, packName);
        } else {
            storageDir = context.getExternalFilesDir(null);
        }

        return new AssetPackStorage(storageDir, assetPackConfig, executor, context, dependencies, executorSupplier, cache);
    }
}
