/*
 * Hosts the bridge screen of the service request flow by inflating a data-bound layout and
 * subscribing three observers to LiveData on ServiceRequestViewModel. That ViewModel comes from
 * the activity's ViewModelStore and factory, so this fragment shares one instance with other
 * fragments of the same activity, such as ServiceContractFragment. The observers are tied to the
 * view lifecycle, so they stop when the view is destroyed. They are added again each time
 * onCreateView runs.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import app.databinding.RootOnlyBinding;
import app.authverify.AuthServiceObserver;
import app.authverify.BridgeObserver;
import app.authverify.HiltBridgeFragment;
import app.authverify.ServiceResultObserver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ServiceBridgeFragment extends HiltBridgeFragment {
    public RootOnlyBinding binding;

    /**
     * Lazily initialized [ServiceRequestViewModel].
     */
    public final Lazy<ServiceRequestViewModel> viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(ServiceRequestViewModel.class),
            new ViewModelStoreProducer(this),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            new ViewModelFactoryProducer(this));

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_service_bridge, container, false);
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        binding = (RootOnlyBinding) inflate;
        observeEvent();
        View root = binding.getRoot();
        return root;
    }

    /**
     * observe viewModel's event
     */
    private void observeEvent() {
        // Each call adds new observers, so this runs once per view from onCreateView and uses the
        // view lifecycle owner instead of the fragment.
        getViewModel().serviceInfoResult.observe(getViewLifecycleOwner(), new ServiceResultObserver(this, 0));

        getViewModel().requestIdData.observe(getViewLifecycleOwner(), new BridgeObserver(this, 0));

        getViewModel().serviceInfoData.observe(getViewLifecycleOwner(), new AuthServiceObserver(this, 0));
    }

    /**
     * get [ServiceRequestViewModel] by using lazy
     *
     * @return [viewModel]
     */
    public final ServiceRequestViewModel getViewModel() {
        return (ServiceRequestViewModel) viewModelLazy.getValue();
    }
}
