package app.di;

import com.torsaren.wemixwallet.activity.authVerify.ServiceRequsetActivity;

import app.handlers.MainActivityInjector;
import app.nft.hilt.NftDetailViewInjector;
import app.nft.hilt.NftSendCheckInjector;
import app.nft.hilt.NftSendInjector;
import app.token.ui.ActivityInjector;
import app.transfer.ui.TransferActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity component as the Hilt activities and hilt-android reach it: the injectors that the
 * activities' bases call, the fragment builder, and the view-model factory both for n7.a_2 and for
 * hilt-android's DefaultViewModelFactories.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, n7.a_2.a_3,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        MainActivityInjector, ActivityInjector, NftDetailViewInjector, NftSendInjector, NftSendCheckInjector,
        TransferActivityEntryPoint {

    public abstract void injectServiceRequestActivity(ServiceRequsetActivity serviceRequsetActivity);

    public abstract n7.a_2.c_2 getHiltViewModelFactory();

    @Override
    public final n7.a_2.c_2 a() {
        return getHiltViewModelFactory();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return internalFactoryFactory(getHiltViewModelFactory());
    }

    /**
     * hilt-android's form of the same factory: its keys are looked up by class, each name mapping
     * to true.
     */
    static DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory(n7.a_2.c_2 factory) {
        Map<String, Boolean> keys = new HashMap<>();
        for (String key : factory.b) {
            keys.put(key, true);
        }
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keys), factory.c);
    }
}
