/*
 * Wires the provider graph that yields sessionManagerProvider from one ContextHolder. Providers
 * are built leaf first, because each constructor takes the providers it depends on, and each is
 * wrapped in a CachingProvider unless it already is one. The unwrapped contextProvider, the
 * testing directory provider and the variant provider are each passed to several dependents, which
 * therefore share the same provider objects.
 */
package app.split;

import common.ContextDerivedProvider;

import factories.VariantHolderProvider;
import factories.VariantProvider;
import factories.VariantTripleProvider;

import modules.ContextHolderProvider;

import assembly.CompositeProvider;

import install.InstallerProvider;

import app.transport.CachingProvider;
import app.transport.Provider;

public final class SplitInstallComponent {
    public final Provider<JsonReaders> sessionManagerProvider;

    public SplitInstallComponent(ContextHolder contextHolder) {
        ContextProvider contextProvider = new ContextProvider(contextHolder);
        Provider derivedProvider = new ContextDerivedProvider(contextProvider);
        Object sentinel = CachingProvider.UNINITIALIZED;
        if (!(derivedProvider instanceof CachingProvider)) {
            derivedProvider = new CachingProvider<>(derivedProvider);
        }
        Provider holderProvider = new ContextHolderProvider(contextHolder);
        if (!(holderProvider instanceof CachingProvider)) {
            holderProvider = new CachingProvider<>(holderProvider);
        }
        Provider variantProvider = new VariantProvider(contextProvider, 1);
        if (!(variantProvider instanceof CachingProvider)) {
            variantProvider = new CachingProvider<>(variantProvider);
        }
        Provider stateStoreProvider = new InstallStateStoreProvider(contextProvider);
        if (!(stateStoreProvider instanceof CachingProvider)) {
            stateStoreProvider = new CachingProvider<>(stateStoreProvider);
        }
        // The composite takes the four providers built above, so they must exist before it.
        Provider compositeProvider = new CompositeProvider(derivedProvider, holderProvider, variantProvider, stateStoreProvider);
        if (!(compositeProvider instanceof CachingProvider)) {
            compositeProvider = new CachingProvider<>(compositeProvider);
        }
        Provider testingDirProvider = new LocalTestingDirProvider(contextProvider);
        if (!(testingDirProvider instanceof CachingProvider)) {
            testingDirProvider = new CachingProvider<>(testingDirProvider);
        }
        // LocalTestingConfig takes the wrapped testing directory provider, the same object later
        // passed to the installer and triple providers.
        LocalTestingConfig testingConfig = new LocalTestingConfig(testingDirProvider);
        Provider installerProvider = new InstallerProvider(contextProvider, testingDirProvider, variantProvider, testingConfig);
        if (!(installerProvider instanceof CachingProvider)) {
            installerProvider = new CachingProvider<>(installerProvider);
        }
        Provider tripleProvider = new VariantTripleProvider(compositeProvider, installerProvider, testingDirProvider, 1);
        Provider cachedTripleProvider = !(tripleProvider instanceof CachingProvider) ? new CachingProvider<>(tripleProvider) : tripleProvider;
        Provider holderVariantProvider = new VariantHolderProvider(contextHolder, cachedTripleProvider, 1);
        // Only this final provider is kept as a field; the intermediate providers stay reachable
        // only through it.
        sessionManagerProvider = !(holderVariantProvider instanceof CachingProvider) ? new CachingProvider<>(holderVariantProvider) : holderVariantProvider;
    }
}
