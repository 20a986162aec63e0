/*
 * Declares the fragment component's injection points and exposes one view-model factory through
 * two interfaces. a() returns getHiltViewModelFactory as it is. getHiltInternalFactoryFactory
 * converts the same factory into hilt-android's form through
 * ActivityComponentBase.internalFactoryFactory.
 */
package app.di;

import app.authverify.ContractFragmentListener;
import app.authverify.NftFragmentListener;
import app.authverify.ServiceBridgeHandler;
import app.authverify.ServiceFinishHandler;
import app.authverify.ServiceRequestInjector;
import app.fragment.NftFragmentInjector;
import app.fragment.TransferFragmentInjector;
import app.tokenadd.TokenAddDialogFragment;
import app.transfer.ui.CheckTransferEntryPoint;
import app.transfer.ui.TransferNoticeEntryPoint;
import app.transfer.ui.TransferResultListener;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component as the Hilt fragments and hilt-android reach it: the injectors that the
 * fragments' bases call, and the view-model factory both for n7.a_2 and for hilt-android's
 * DefaultViewModelFactories.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, n7.a_2.b_2,
        NftFragmentInjector, TransferFragmentInjector, ServiceRequestInjector, ServiceBridgeHandler,
        ContractFragmentListener, NftFragmentListener, ServiceFinishHandler,
        CheckTransferEntryPoint, TransferNoticeEntryPoint, TransferResultListener {

    /**
     * Called by BaseDialogFragment.inject, which guards it so each dialog instance is injected
     * once.
     */
    public abstract void injectTokenAddDialogFragment(TokenAddDialogFragment tokenAddDialogFragment);

    public abstract n7.a_2.c_2 getHiltViewModelFactory();

    @Override
    public final n7.a_2.c_2 a() {
        return getHiltViewModelFactory();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The conversion copies each key into a map with the value true and wraps that map in a
        // LazyClassKeyMap; every call builds a new factory.
        return ActivityComponentBase.internalFactoryFactory(getHiltViewModelFactory());
    }
}
