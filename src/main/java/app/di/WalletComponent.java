/*
 * Builds the app's dependency graph by hand, in the layered shape Hilt expects. The
 * application-level component keeps memoized singletons: the executor holder, the key manager, the
 * Room database and its two DAOs, and the encrypted preferences. Nested builder and impl pairs
 * create the activity-retained, activity, fragment and view-model levels, and each level holds
 * references to its parents. Control goes from a builder's build() into an impl, and view models
 * come from a map of class-name keys to switching providers that assemble repositories on demand.
 * The constructor finishes initialize before any provider field is read, because nested providers
 * look those fields up at call time.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.torsaren.wemixwallet.WemixWalletApplication;
import com.torsaren.wemixwallet.activity.MainActivity;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequsetActivity;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceBridgeFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceFinishFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceRequestFragment;
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity;
import com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel;
import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel;
import com.torsaren.wemixwallet.activity.nft.OwnerCheckViewModel;
import com.torsaren.wemixwallet.activity.transfer.TransferActivity;
import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;
import com.torsaren.wemixwallet.data.source.A2ARepository;
import com.torsaren.wemixwallet.data.source.ContractRepository;
import com.torsaren.wemixwallet.data.source.TokensRepository;
import com.torsaren.wemixwallet.data.source.TransferHistoryRepository;
import com.torsaren.wemixwallet.data.source.Web3jRepository;
import com.torsaren.wemixwallet.data.source.local.db.AppDatabase;
import com.torsaren.wemixwallet.data.source.local.db.TokenDao;
import com.torsaren.wemixwallet.data.source.local.db.TransferHistoryDao;
import com.torsaren.wemixwallet.data.source.local.prefs.AppPreference;
import com.torsaren.wemixwallet.data.source.remote.A2AService;
import com.torsaren.wemixwallet.data.source.remote.NftIpfsService;
import com.torsaren.wemixwallet.data.source.remote.TokenListApiService;
import com.torsaren.wemixwallet.fragment.NftViewModel;
import com.torsaren.wemixwallet.fragment.WalletViewModel;
import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel;

import app.adapter.CallAdapterFactory;
import app.fragment.NftDetailFragment;
import app.fragment.ServiceNftFragmentHelper;
import app.network.ClientFactory;
import app.tokenadd.TokenAddDialogFragment;
import app.transfer.ui.CheckTransferDialog;
import app.transfer.ui.TransferNoticeDialog;
import app.transfer.ui.TransferResultBottomSheet;
import app.wallet.KeyManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Async;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class WalletComponent extends ActivityRetainedComponentBase {
    /**
     * Final alias of this that initialize hands to each SingletonProvider, so a provider resolves
     * its dependencies through this component's provider fields when its get() runs.
     */
    public final WalletComponent self = this;

    /**
     * Supplies the Application and Context through the ApplicationContextModule factory methods;
     * the activity, view-model and singleton code all reach it through this field rather than
     * keeping their own copy.
     */
    public final ApplicationContextModule applicationModule;

    /**
     * These six fields are assigned once, by initialize during construction, and each then hands
     * out a single memoized instance; other code reads them at call time, so a read before
     * initialize returns would find null.
     */
    public Provider<AppExecutors> appExecutorsProvider;
    public Provider<KeyManager> walletStoreProvider;
    public Provider<AppDatabase> appDatabaseProvider;
    public Provider<TransferHistoryDao> transferHistoryDaoProvider;
    public Provider<TokenDao> tokenDaoProvider;
    public Provider<SharedPreferences> securePreferencesProvider;

    /**
     * Calling initialize inside the constructor means every provider field is set before the
     * component reaches whoever requested it.
     */
    public WalletComponent(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;

        initialize(applicationModule);
    }

    private void initialize(final ApplicationContextModule applicationModule) {
        // Each singleton binding is wrapped once so that it is created only on first use
        Provider appExecutors = new SingletonProvider<AppExecutors>(self, 0);
        // A provider is wrapped only when it is not already a DoubleCheck. The same pattern is
        // repeated for every binding below.
        this.appExecutorsProvider = !(appExecutors instanceof DoubleCheck) ? DoubleCheck.provider(appExecutors) : appExecutors;
        Provider walletStore = new SingletonProvider<KeyManager>(self, 1);
        this.walletStoreProvider = !(walletStore instanceof DoubleCheck) ? DoubleCheck.provider(walletStore) : walletStore;
        // The id only picks a case in SingletonProvider.get, so it need not follow field order:
        // the database uses 3 while the transfer-history DAO created next uses 2. The DAO cases
        // fetch the database through appDatabaseProvider when they run, so both DAOs come from the
        // one memoized database.
        Provider appDatabase = new SingletonProvider<AppDatabase>(self, 3);
        this.appDatabaseProvider = !(appDatabase instanceof DoubleCheck) ? DoubleCheck.provider(appDatabase) : appDatabase;
        Provider transferHistoryDao = new SingletonProvider<TransferHistoryDao>(self, 2);
        this.transferHistoryDaoProvider = !(transferHistoryDao instanceof DoubleCheck)
                ? DoubleCheck.provider(transferHistoryDao) : transferHistoryDao;
        Provider tokenDao = new SingletonProvider<TokenDao>(self, 4);
        this.tokenDaoProvider = !(tokenDao instanceof DoubleCheck) ? DoubleCheck.provider(tokenDao) : tokenDao;
        Provider securePreferences = new SingletonProvider<SharedPreferences>(self, 5);
        this.securePreferencesProvider = !(securePreferences instanceof DoubleCheck)
                ? DoubleCheck.provider(securePreferences) : securePreferences;
    }

    /**
     * Returns an empty set on each call, so this component contributes no value to that setting.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.<Boolean>emptySet();
    }

    @Override
    public void injectApplication(WemixWalletApplication wemixWalletApplication) {

    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a fresh builder bound to this component, so every activity-retained
        // component built from it shares the same application-level singletons.
        return new ActivityRetainedComponentBuilder(self);
    }


    /**
     * Holds the parent component and the saved-state holder that Hilt hands in. The
     * activity-retained level is built from the component.
     */
    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public SavedStateHandleHolder savedStateHandleHolder;
        public final WalletComponent component;

        public ActivityRetainedComponentBuilder(WalletComponent component) {
            this.component = component;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = savedStateHandleHolder;
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // The new retained component is built from the parent component and keeps its own
            // lifecycle provider, passing the parent down to the activity and view-model builders
            // it creates.
            return new ActivityRetainedComponentImpl(component);
        }
    }

    /**
     * One instance per activity-retained scope; it hands itself to the activity and view-model
     * builders so those levels resolve against it.
     */
    public static final class ActivityRetainedComponentImpl
            extends ActivityRetainedComponentBaseImpl {
        public final ActivityRetainedComponentImpl self = this;
        public final WalletComponent component;

        /**
         * Raw Provider that initialize memoizes with DoubleCheck, so each retained component owns
         * exactly one lifecycle object.
         */
        public Provider activityRetainedProvider;

        public ActivityRetainedComponentImpl(WalletComponent component) {
            this.component = component;
            initialize();
        }

        private void initialize() {
            Provider lifecycleProvider = new ActivityRetainedProvider<>(component, self, 0);
            // The wrapping is what makes the lifecycle a single instance per retained component:
            // ActivityRetainedProvider.get builds a new object on every call, while DoubleCheck
            // calls it once and returns the cached result afterwards.
            this.activityRetainedProvider = !(lifecycleProvider instanceof DoubleCheck)
                    ? DoubleCheck.provider(lifecycleProvider) : lifecycleProvider;
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Passes both the application component and this retained component, so an activity,
            // its fragments and its view models all resolve against the same retained level.
            return new ActivityComponentBuilder(component, self);
        }

        /**
         * Every call on one retained component returns the same lifecycle object, through the
         * memoized provider.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast fails with ClassCastException if the provided object is not an
            // ActivityRetainedLifecycle.
            return ((ActivityRetainedLifecycle) (activityRetainedProvider.get()));
        }

        public static final class ActivityRetainedProvider<T> implements Provider<T> {
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Creates a new RetainedLifecycleImpl on each call. The unchecked cast to T is not
                // verified here, so a type mismatch would surface only where the result is cast
                // again, as in getActivityRetainedLifecycle.
                return (T) new RetainedLifecycleImpl();
            }

            public ActivityRetainedProvider(WalletComponent component,
                                            ActivityRetainedComponentImpl activityRetainedComponent, int id) {
            }
        }
    }

    /**
     * Made by the retained component for each activity; build() hands the stored parents and
     * activity to a new ActivityComponentImpl, so calling build() twice yields two separate
     * activity components.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        public Activity activity;
        public final WalletComponent component;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ActivityComponentBuilder(
                WalletComponent component,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponentImpl(component, activityRetainedComponent, activity);
        }
    }

    /**
     * Activity-level component: it builds the view-model factory, creates fragment builders and
     * performs field injection for the activities listed below.
     */
    public static final class ActivityComponentImpl
            extends ActivityComponentBase {
        public final ActivityComponentImpl self = this;
        public final WalletComponent component;
        public final ActivityRetainedComponentImpl activityRetainedComponent;


        public ActivityComponentImpl(
                WalletComponent component,
                ActivityRetainedComponentImpl activityRetainedComponent,
                Activity activity) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;

        }

        /**
         * Each call assembles the factory from scratch: the Application from the shared module,
         * the key set and a new ViewModelComponentBuilder bound to the same retained component.
         * Nothing is cached between calls.
         */
        @Override
        public n7.a_2.c_2 getHiltViewModelFactory() {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
            // Initial capacity 10 matches the ten keys added below. Each key is a fully qualified
            // class name and must equal, string for string, a key put into
            // ViewModelComponentImpl.getViewModelMap, so adding a view model means adding it in
            // both places and in the switching provider.
            ArrayList<String> viewModelKeys = new ArrayList<>(10);
            viewModelKeys.add("com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel");
            viewModelKeys.add("com.torsaren.wemixwallet.fragment.NftViewModel");
            viewModelKeys.add("com.torsaren.wemixwallet.activity.nft.OwnerCheckViewModel");
            viewModelKeys.add("com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel");
            viewModelKeys.add("com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel");
            viewModelKeys.add("com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel");
            viewModelKeys.add("com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel");
            viewModelKeys.add("com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel");
            viewModelKeys.add("com.torsaren.wemixwallet.activity.transfer.TransferViewModel");
            viewModelKeys.add("com.torsaren.wemixwallet.fragment.WalletViewModel");
            // Picks the smallest fitting set: no keys give the empty set, one key gives a
            // singleton, and more give a read-only copy of a HashSet. With the ten keys above the
            // third branch runs, and a duplicated key would collapse into one entry.
            Set<String> keySet = viewModelKeys.isEmpty() ? Collections.emptySet()
                    : viewModelKeys.size() == 1 ? Collections.singleton(viewModelKeys.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(viewModelKeys));
            ViewModelComponentBuilder viewModelComponentBuilder =
                    new ViewModelComponentBuilder(component, activityRetainedComponent);
            return new n7.a_2.c_2(application, keySet, viewModelComponentBuilder);
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes this activity component down so that fragments can delegate their view-model
            // factory to it.
            return new FragmentComponentBuilder(component, activityRetainedComponent, self);
        }

        @Override
        public void injectTransferActivity(TransferActivity transferActivity) {
        }

        @Override
        public void injectServiceRequestActivity(ServiceRequsetActivity serviceRequsetActivity) {
        }

        @Override
        public void inject(NftSendCheckActivity nftSendCheckActivity) {
        }

        @Override
        public void inject(NftSendActivity nftSendActivity) {
        }

        @Override
        public void inject(NftDetailViewActivity nftDetailViewActivity) {
        }

        @Override
        public void inject(TokenDetailActivity tokenDetailActivity) {
            // Receives the application-wide AppExecutors from the memoized provider, so this
            // activity and the two fragment targets injected below share one instance.
            tokenDetailActivity.appExecutors = component.appExecutorsProvider.get();
        }

        @Override
        public void inject(MainActivity mainActivity) {
        }
    }

    /**
     * Same pattern one level down: fragment() stores the fragment and build() creates a
     * FragmentComponentImpl tied to the current activity component.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public Fragment fragment;
        public final WalletComponent component;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;

        public FragmentComponentBuilder(
                WalletComponent component,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentComponentImpl(component, activityRetainedComponent, activityComponent, fragment);
        }
    }

    /**
     * Fragment-level component; it injects the shared AppExecutors into two targets and otherwise
     * leaves view-model creation to its activity component.
     */
    public static final class FragmentComponentImpl
            extends FragmentComponentBase {

        public final WalletComponent component;
        public final ActivityComponentImpl activityComponent;

        public FragmentComponentImpl(
                WalletComponent component,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent,
                Fragment fragment) {
            this.component = component;

            this.activityComponent = activityComponent;
        }

        @Override
        public void injectTokenAddDialogFragment(TokenAddDialogFragment tokenAddDialogFragment) {
        }

        @Override
        public void handleBridge(ServiceBridgeFragment serviceBridgeFragment) {
        }

        @Override
        public void notifyResult(TransferResultBottomSheet transferResultBottomSheet) {
        }

        @Override
        public void injectTransferNoticeDialog(TransferNoticeDialog transferNoticeDialog) {
        }

        @Override
        public void handleFinish(ServiceFinishFragment serviceFinishFragment) {
        }

        @Override
        public void onNftFragmentReady(ServiceNftFragment serviceNftFragment) {
        }

        @Override
        public void injectCheckTransferDialog(CheckTransferDialog checkTransferDialog) {
        }

        @Override
        public void inject(ServiceRequestFragment serviceRequestFragment) {
        }

        @Override
        public void injectFragment(ServiceNftFragmentHelper serviceNftFragmentHelper) {
            // This is the same memoized AppExecutors instance that TokenDetailActivity receives.
            serviceNftFragmentHelper.appExecutors = component.appExecutorsProvider.get();
        }

        @Override
        public void injectFragment(NftDetailFragment nftDetailFragment) {
            nftDetailFragment.appExecutors = component.appExecutorsProvider.get();
        }

        @Override
        public void onContractFragmentReady(ServiceContractFragment serviceContractFragment) {
        }

        @Override
        public n7.a_2.c_2 getHiltViewModelFactory() {
            // Delegating means a fragment gets the factory built by its activity component, with
            // the same key set and a view-model builder tied to the same retained component.
            return activityComponent.getHiltViewModelFactory();
        }
    }

    /**
     * The saved-state handle and lifecycle are set before build(), and build() then creates a
     * fresh ViewModelComponentImpl for each view model being made.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;
        public final WalletComponent component;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ViewModelComponentBuilder(
                WalletComponent component,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = viewModelLifecycle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // The saved-state handle is forwarded to the new component's initialize step.
            return new ViewModelComponentImpl(component, activityRetainedComponent, savedStateHandle);
        }
    }

    /**
     * View-model-level component: it exposes a map from class name to provider and holds static
     * helpers that assemble the repositories each view model needs.
     */
    public static final class ViewModelComponentImpl
            extends ViewModelComponentBase {

        public final ViewModelComponentImpl self = this;
        public final WalletComponent component;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Unlike the application-level providers, these ten are not wrapped in DoubleCheck, so
         * each get() constructs a new view model along with new repositories.
         */
        public Provider<NftSendCheckViewModel> nftSendCheckViewModelProvider;
        public Provider<NftViewModel> nftViewModelProvider;
        public Provider<OwnerCheckViewModel> ownerCheckViewModelProvider;
        public Provider<ServiceContractViewModel> serviceContractViewModelProvider;
        public Provider<ServiceNftViewModel> serviceNftViewModelProvider;
        public Provider<ServiceRequestViewModel> serviceRequestViewModelProvider;
        public Provider<TokenAddViewModel> tokenAddViewModelProvider;
        public Provider<TokenDetailViewModel> tokenDetailViewModelProvider;
        public Provider<TransferViewModel> transferViewModelProvider;
        public Provider<WalletViewModel> walletViewModelProvider;

        public ViewModelComponentImpl(
                WalletComponent component,
                ActivityRetainedComponentImpl activityRetainedComponent,
                SavedStateHandle savedStateHandleParam) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;

            initialize(savedStateHandleParam);
        }

        /**
         * Each call builds a new repository. The key manager and transfer-history DAO are the
         * shared singletons, while the Web3j client comes from provideApiService and is created
         * anew on every call.
         */
        public static Web3jRepository provideWeb3jRepository(ViewModelComponentImpl impl) {
            return new Web3jRepository(
                    impl.component.walletStoreProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(impl.component.applicationModule),
                    provideApiService(impl.component),
                    impl.component.transferHistoryDaoProvider.get()
            );
        }

        /**
         * Each call builds a fresh Retrofit instance and service proxy for the token list API;
         * only the TokenDao is shared.
         */
        public static TokensRepository provideTokensRepository(ViewModelComponentImpl impl) {
            TokenDao tokenDao = impl.component.tokenDaoProvider.get();
            OkHttpClient client = ClientFactory.create();
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit asks converters in the order they were added, so scalar bodies such as
            // String go to the scalars converter before Gson, which would otherwise accept any
            // type.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.addCallAdapterFactory(new CallAdapterFactory());
            // A value set for the system property replaces the default. Retrofit's baseUrl throws
            // IllegalArgumentException when the URL has a path that does not end in a slash, so an
            // override ending in /app fails while one ending in /app/ is accepted.
            builder.baseUrl(System.getProperty("wallet.tokenlist.url", "https://wallet.test.chain.example/app/"));
            builder.client(client);
            // create() returns a proxy implementing the interface; build() succeeds here because a
            // base URL has been set.
            TokenListApiService service = (TokenListApiService) builder.build().create(TokenListApiService.class);
            return new TokensRepository(tokenDao, service);
        }

        /**
         * Each call creates two network clients: a Web3j client from provideApiService and a
         * Retrofit service for IPFS content. It also passes along the shared key manager and the
         * application context.
         */
        public static ContractRepository provideContractRepository(ViewModelComponentImpl impl) {
            Web3j web3j = provideApiService(impl.component);
            OkHttpClient client = ClientFactory.create();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.addCallAdapterFactory(new CallAdapterFactory());
            // Same override rule as the token list URL: the system property wins when present, and
            // a path in it must end in a slash.
            builder.baseUrl(System.getProperty("wallet.ipfs.url", "https://dweb.link/"));
            builder.client(client);
            NftIpfsService service = (NftIpfsService) builder.build().create(NftIpfsService.class);
            return new ContractRepository(
                    web3j,
                    service,
                    impl.component.walletStoreProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(impl.component.applicationModule)
            );
        }


        /**
         * The id given to each provider selects its case in ViewModelSwitchingProvider.get and
         * must agree with that provider's type parameter; ids 0 through 9 line up with the ten
         * cases there.
         */
        private void initialize(final SavedStateHandle savedStateHandleParam) {
            this.nftSendCheckViewModelProvider =
                    new ViewModelSwitchingProvider<NftSendCheckViewModel>(component, activityRetainedComponent, self, 0);
            this.nftViewModelProvider =
                    new ViewModelSwitchingProvider<NftViewModel>(component, activityRetainedComponent, self, 1);
            this.ownerCheckViewModelProvider =
                    new ViewModelSwitchingProvider<OwnerCheckViewModel>(component, activityRetainedComponent, self, 2);
            this.serviceContractViewModelProvider =
                    new ViewModelSwitchingProvider<ServiceContractViewModel>(component, activityRetainedComponent, self, 3);
            this.serviceNftViewModelProvider =
                    new ViewModelSwitchingProvider<ServiceNftViewModel>(component, activityRetainedComponent, self, 4);
            this.serviceRequestViewModelProvider =
                    new ViewModelSwitchingProvider<ServiceRequestViewModel>(component, activityRetainedComponent, self, 5);
            this.tokenAddViewModelProvider =
                    new ViewModelSwitchingProvider<TokenAddViewModel>(component, activityRetainedComponent, self, 6);
            this.tokenDetailViewModelProvider =
                    new ViewModelSwitchingProvider<TokenDetailViewModel>(component, activityRetainedComponent, self, 7);
            this.transferViewModelProvider =
                    new ViewModelSwitchingProvider<TransferViewModel>(component, activityRetainedComponent, self, 8);
            this.walletViewModelProvider =
                    new ViewModelSwitchingProvider<WalletViewModel>(component, activityRetainedComponent, self, 9);


        }

        @Override
        public Map<String, Provider<ViewModel>> getViewModelMap() {
            // Sized for the ten entries. Each key is the same fully qualified class name listed in
            // the activity's factory, and a lookup with any other name finds no provider.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
            mapBuilder.put("com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel",
                    nftSendCheckViewModelProvider);
            mapBuilder.put("com.torsaren.wemixwallet.fragment.NftViewModel",
                    nftViewModelProvider);
            mapBuilder.put("com.torsaren.wemixwallet.activity.nft.OwnerCheckViewModel",
                    ownerCheckViewModelProvider);
            mapBuilder.put("com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel",
                    serviceContractViewModelProvider);
            mapBuilder.put("com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel",
                    serviceNftViewModelProvider);
            mapBuilder.put("com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel",
                    serviceRequestViewModelProvider);
            mapBuilder.put("com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel",
                    tokenAddViewModelProvider);
            mapBuilder.put("com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel",
                    tokenDetailViewModelProvider);
            mapBuilder.put("com.torsaren.wemixwallet.activity.transfer.TransferViewModel",
                    transferViewModelProvider);
            mapBuilder.put("com.torsaren.wemixwallet.fragment.WalletViewModel",
                    walletViewModelProvider);
            // The map hands back the unwrapped providers, so each get() on a looked-up provider
            // creates a new view model.
            return mapBuilder.build();
        }

        /**
         * One provider class serves all ten view models: the id fixed at construction picks which
         * constructor runs, and repositories are built fresh for each call through the enclosing
         * component's static helpers.
         */
        public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The unchecked cast in each case is not verified at runtime here; if an id were
                // paired with the wrong type parameter, the ClassCastException would surface where
                // the caller uses the result.
                switch (id) {
                    case 0: {
                        return (T) (new NftSendCheckViewModel(
                                ViewModelComponentImpl.provideWeb3jRepository(viewModelCImpl),
                                ViewModelComponentImpl.provideContractRepository(viewModelCImpl)
                        ));
                    }
                    case 1: {
                        return (T) (new NftViewModel(
                                ViewModelComponentImpl.provideTokensRepository(viewModelCImpl),
                                ViewModelComponentImpl.provideContractRepository(viewModelCImpl)
                        ));
                    }
                    case 2: {
                        return (T) (new OwnerCheckViewModel(
                                ViewModelComponentImpl.provideContractRepository(viewModelCImpl)
                        ));

                    }
                    case 3: {
                        return (T) (new ServiceContractViewModel(
                                ViewModelComponentImpl.provideWeb3jRepository(viewModelCImpl),
                                ViewModelComponentImpl.provideContractRepository(viewModelCImpl)
                        ));
                    }
                    // Of the three repositories, the Web3j and contract ones each call
                    // provideApiService, so this view model ends up holding two separate Web3j
                    // clients.
                    case 4: {
                        return (T) (new ServiceNftViewModel(
                                ViewModelComponentImpl.provideWeb3jRepository(viewModelCImpl),
                                ViewModelComponentImpl.provideContractRepository(viewModelCImpl),
                                ViewModelComponentImpl.provideTokensRepository(viewModelCImpl)
                        ));
                    }
                    // This case builds its own service inline instead of going through a static
                    // provide method. It sets the client as the call factory rather than passing
                    // it through client(client).
                    case 5: {
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
                        OkHttpClient client = ClientFactory.create();
                        Retrofit.Builder builder = new Retrofit.Builder();
                        builder.addConverterFactory(ScalarsConverterFactory.create());
                        builder.addConverterFactory(GsonConverterFactory.create());
                        builder.addCallAdapterFactory(new CallAdapterFactory());
                        // The default has no path, which Retrofit accepts; an override with a path
                        // still needs a trailing slash.
                        builder.baseUrl(System.getProperty("wallet.a2a.url", "https://a2a.test.chain.example"));
                        // For an OkHttpClient, Retrofit's client(c) only calls callFactory(c), so
                        // this service is set up the same way as those built in the static
                        // helpers.
                        builder.callFactory(client);
                        A2AService service = (A2AService) builder.build().create(A2AService.class);
                        return (T) (new ServiceRequestViewModel(
                                application,
                                new A2ARepository(service),
                                ViewModelComponentImpl.provideWeb3jRepository(viewModelCImpl)
                        ));
                    }
                    // The Application and the Context both come from the shared application
                    // module, and the key manager is the memoized singleton.
                    case 6: {
                        return (T) (new TokenAddViewModel(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule),
                                ViewModelComponentImpl.provideContractRepository(viewModelCImpl),
                                ViewModelComponentImpl.provideTokensRepository(viewModelCImpl),
                                ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule),
                                component.walletStoreProvider.get()
                        ));
                    }
                    // A new TransferHistoryRepository is made for each view model, but it wraps
                    // the single memoized TransferHistoryDao.
                    case 7: {
                        return (T) (new TokenDetailViewModel(
                                ViewModelComponentImpl.provideWeb3jRepository(viewModelCImpl),
                                new TransferHistoryRepository(viewModelCImpl.component.transferHistoryDaoProvider.get()),
                                ViewModelComponentImpl.provideContractRepository(viewModelCImpl)
                        ));
                    }
                    case 8: {
                        return (T) (new TransferViewModel(
                                ViewModelComponentImpl.provideWeb3jRepository(viewModelCImpl),
                                ViewModelComponentImpl.provideContractRepository(viewModelCImpl)
                        ));
                    }
                    // Worked count: provideWeb3jRepository and provideContractRepository each call
                    // provideApiService, and the tokens and contract helpers each build a Retrofit
                    // instance, so one WalletViewModel triggers four ClientFactory.create() calls
                    // and holds two Web3j clients.
                    case 9: {
                        return (T) (new WalletViewModel(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule),
                                new AppPreference(viewModelCImpl.component.securePreferencesProvider.get()),
                                ViewModelComponentImpl.provideWeb3jRepository(viewModelCImpl),
                                ViewModelComponentImpl.provideTokensRepository(viewModelCImpl),
                                ViewModelComponentImpl.provideContractRepository(viewModelCImpl),
                                new TransferHistoryRepository(viewModelCImpl.component.transferHistoryDaoProvider.get())
                        ));
                    }
                    default:
                        // Reached only for ids outside 0 through 9; the id becomes the error's
                        // detail message.
                        throw new AssertionError(id);
                }
            }


            /**
             * The component serves the application-level bindings and viewModelCImpl the static
             * repository helpers; id is fixed at construction.
             */
            public final WalletComponent component;
            public final ViewModelComponentImpl viewModelCImpl;
            public final int id;

            public ViewModelSwitchingProvider(
                    WalletComponent component,
                    ActivityRetainedComponentImpl activityRetainedComponent,
                    ViewModelComponentImpl viewModelCImpl,
                    int id) {
                this.component = component;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }
        }
    }

    /**
     * Builds a new Web3j client on every call. It uses an HttpService for the chain URL, taking
     * the system property first and the default otherwise; false leaves raw responses off. 1000L
     * is the polling interval in milliseconds, used with the shared scheduled executor from Async.
     */
    public static Web3j provideApiService(WalletComponent impl) {
        return Web3j.build(
                new HttpService(
                        System.getProperty("wallet.chain.url", "https://api.test.chain.example"),
                        ClientFactory.create(),
                        false),
                1000L,
                Async.defaultExecutorService());
    }

    /**
     * Application-level provider: the id selects which singleton to create, and initialize wraps
     * each instance in DoubleCheck so a successful get() here runs at most once per binding.
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        public final WalletComponent component;
        public final int id;

        public SingletonProvider(WalletComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        // Rethrows a checked exception unchanged from a method that cannot declare it
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
            // Because E is erased, the cast does nothing at runtime and the original checked
            // exception propagates. At the call site E is inferred as RuntimeException, so the
            // compiler requires no throws clause.
            throw (E) throwable;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // The cases follow the ids passed in initialize: 0 executors, 1 key manager, 3
            // database, 2 and 4 the DAOs, 5 encrypted preferences. Each case returns or throws, so
            // control leaves the switch only for other ids.
            switch (id) {
                case 0:
                    return (T) new AppExecutors();

                case 1:
                    // Takes the instance from KeyManager.Companion.getInstance(); a null result
                    // stops here with NullPointerException instead of being memoized.
                    KeyManager walletEncrypted = KeyManager.Companion.getInstance();
                    Objects.requireNonNull(walletEncrypted);
                    return (T) walletEncrypted;

                case 3:
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                    // The database file name is fixed, so each build opens the same file; the
                    // DoubleCheck wrapper keeps this to one RoomDatabase object per component.
                    return (T) Room.databaseBuilder(context, AppDatabase.class, "wemix_wallet.db").build();

                case 2:
                    // Goes through the memoized database provider, so this DAO belongs to the same
                    // database object as the token DAO in case 4.
                    AppDatabase appDatabase = component.appDatabaseProvider.get();
                    TransferHistoryDao transferHistoryDao = appDatabase.transferHistoryDao();
                    // A null DAO throws NullPointerException with this message instead of being
                    // cached and handed out.
                    Objects.requireNonNull(transferHistoryDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) transferHistoryDao;

                case 4:
                    appDatabase = component.appDatabaseProvider.get();
                    TokenDao tokenDao = appDatabase.tokenDao();
                    Objects.requireNonNull(tokenDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) tokenDao;

                case 5:
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                    // AES256_GCM_SPEC describes a 256-bit AES-GCM master key kept in the Android
                    // Keystore.
                    KeyGenParameterSpec spec = MasterKeys.AES256_GCM_SPEC;
                    try {
                        // Returns the alias of the existing master key, creating the key first if
                        // needed, so repeated launches reuse one key.
                        String masterKeyAlias = MasterKeys.getOrCreate(spec);
                        // Opens the preferences file named secure_sp. Keys are encrypted with
                        // deterministic AES-SIV, so the same key name always maps to the same
                        // stored entry, and values are encrypted with AES-GCM.
                        return (T) EncryptedSharedPreferences.create("secure_sp", masterKeyAlias,
                                context,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                    } catch (GeneralSecurityException | IOException e) {
                        // The throw keyword never takes effect because rethrowUnchecked throws
                        // first; it only tells the compiler this branch ends. DoubleCheck caches
                        // nothing when get() fails, so a later call tries to create the
                        // preferences again.
                        throw SingletonProvider.<RuntimeException>rethrowUnchecked(e);
                    }

            }
            // Reached only for ids other than 0 through 5.
            throw new AssertionError(id);
        }
    }
}
