/*
 * Shows the result screen at the end of a service request. The isSuccess navigation argument picks
 * the illustration, and the shared view model's serviceInfoData is observed to fill in the rest.
 * The view model is scoped to the host activity, so its requestId is the one the activity and
 * other fragments see. onCreateView must run before onViewCreated, since it sets binding. Pressing
 * back returns RESULT_OK with that requestId and closes the activity.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import android.app.Activity;
import app.authverify.HiltFinishFragment;
import app.authverify.ServiceFinishFragmentArgs;
import app.authverify.ServiceFinishObserver;
import app.authverify.ViewClickHandler;
import app.databinding.FinishResultBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequsetActivity;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;



public final class ServiceFinishFragment extends HiltFinishFragment {

    /**
     * Set in onCreateView and read in onViewCreated; it stays null until the view is inflated.
     */
    public FinishResultBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read from the Bundle only on the first getValue call; a fragment
        // without arguments fails there with IllegalStateException.
        NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ServiceFinishFragmentArgs.class), new ArgumentsProvider(this));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // If isSuccess is true the complete illustration is shown, otherwise the error one.
        binding.finishImage.setImageResource(((ServiceFinishFragmentArgs) (args$delegate.getValue())).isSuccess ? R.drawable.illust_complete : R.drawable.illust_error);
        binding.titleText.setText("");
        // Tied to the view lifecycle owner, so the observer stops when the view is destroyed
        // rather than when the fragment is.
        getViewModel().serviceInfoData.observe(getViewLifecycleOwner(),new ServiceFinishObserver(this, args$delegate));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.okButton.setOnClickListener(new ViewClickHandler(this, 0));
    }


    /**
     * The store, extras and factory all come from the host activity, so this resolves to the
     * activity-wide instance; it is created on the first getViewModel call.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ServiceRequestViewModel.class), new ViewModelStoreProvider(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(this));

    public final ServiceRequestViewModel getViewModel() {
        return (ServiceRequestViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On back, hand the request id back to the caller and close the activity.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = ServiceFinishFragment.this.requireActivity().getIntent();
                Object requestId = ServiceFinishFragment.this.getViewModel().requestId.getValue();
                // Throws NullPointerException if requestId has no value yet when back is pressed.
                Intrinsics.checkNotNull(requestId);
                intent.putExtra("requestId", (String) requestId);
                // Passes the same intent object that was just given the extra, so the caller
                // receives the requestId.
                ServiceFinishFragment.this.requireActivity().setResult(Activity.RESULT_OK, ServiceFinishFragment.this.requireActivity().getIntent());
                // Skips finish when the activity is already finishing, so a repeated back press
                // does nothing more.
                if(!ServiceFinishFragment.this.requireActivity().isFinishing())
                    ServiceFinishFragment.this.requireActivity().finish();
            }
        };
        // Registered with this fragment as lifecycle owner, so it only handles back presses while
        // the fragment is started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        FinishResultBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_service_finish, container, false);

        inflate.setLifecycleOwner(getViewLifecycleOwner());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate<FragmentServiceF\u2026wLifecycleOwner\n        }");
        binding = inflate;
        ((ServiceRequsetActivity) requireActivity()).setWhiteStatus();
        return binding.getRoot();
    }
}
