/*
 * Shows an auth request that is already loaded into the shared view model, with a title built as
 * HTML from the requester's name and the type's label. OK opens the PIN screen through
 * pinLauncher, and its result goes to the kind-2 handler. onJobResponse takes each state of the
 * posted answer: it hides the loading dialog and, once the state is no longer loading, goes to the
 * finish screen with isSuccess. Back leaves the whole activity as canceled, without going to the
 * finish screen.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequsetActivity;
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.data.model.A2aResponse;

import app.authverify.HiltRequestFragment;
import app.databinding.AbstractDialogButtonsBinding;
import app.handlers.ActionClickListener;
import app.handlers.ActivityResultHandler;
import app.log.AppLog;
import app.util.ServiceTypeText;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * A sign-in request (type auth): shows who asks and when; OK asks for the PIN and posts result
 * true (ActivityResultHandler kind 2), Cancel posts false (ActionClickListener kind 1). The
 * server's answer leads to the finish screen.
 */
public final class ServiceRequestFragment extends HiltRequestFragment {
    /**
     * Set in onCreateView; null before that.
     */
    public AbstractDialogButtonsBinding binding;

    /**
     * Uses the activity's store, creation extras and factory, so every fragment of the graph gets
     * the same ServiceRequestViewModel on which the activity set the request id.
     */
    public final Lazy<ServiceRequestViewModel> viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(ServiceRequestViewModel.class),
            new ActivityStoreProducer(this), () -> requireActivity().getDefaultViewModelCreationExtras(),
            new ActivityFactoryProducer(this));

    /**
     * Registered while the fragment is constructed, because the Activity Result API rejects
     * registration once the fragment is created.
     */
    public final ActivityResultLauncher<Intent> pinLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));

    public final ServiceRequestViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    /** The server's answer to the posted result: finish with success unless it failed, was canceled or expired. */
    public final void onJobResponse(Resource<A2aResponse> resource) {
        ((ServiceRequsetActivity) requireActivity()).hideLoading();
        // The dialog is hidden on every state, LOADING included; a loading state then ends here
        // without navigating.
        if (resource.getStatus() == Status.LOADING) {
            return;
        }
        AppLog.logger.log("ServiceRequestFragment jobResponse : " + resource.getStatus() + ", " + resource.getData());
        A2aResponse data = resource.getData();
        // Examples: SUCCESS with data status "canceled" gives false; ERROR gives false whatever
        // the data; SUCCESS with null data gives true.
        boolean success = resource.getStatus() == Status.SUCCESS
                && (data == null || !("canceled".equals(data.getStatus()) || "expired".equals(data.getStatus())));
        Bundle args = new Bundle();
        args.putBoolean("isSuccess", success);
        FragmentKt.findNavController(this).navigate(R.id.action_serviceRequestFragment_to_serviceFinishFragment, args);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tied to this fragment's lifecycle, so the callback only acts while this screen is
        // started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().setResult(Activity.RESULT_CANCELED);
                // Skips a second finish when the activity is already finishing.
                if (!requireActivity().isFinishing()) {
                    requireActivity().finish();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_request, container, false);
        // The view's lifecycle, not the fragment's, so bindings stop when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the request to be loaded already; a null value or null metadata throws here.
        A2aResponse request = getViewModel().serviceInfoData.getValue();
        // The name is HTML-escaped before it goes into the markup, so "A&B" becomes "A&amp;B"; a
        // null name shows as "null".
        String title = TextUtils.htmlEncode(String.valueOf(request.getMetadata().getName()))
                + getString(R.string.service_auth_request_title1) + " <br> <font color=\"#0442f1\">"
                + ServiceTypeText.getLabel(requireContext(), request.getType(), false) + "</font> "
                + getString(R.string.service_auth_request_title3);
        binding.serviceTitleText.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        // Both times are read once at view creation and are not observed afterwards.
        binding.time1Text.setText(getViewModel().statusMessageData.getValue());
        binding.time2Text.setText(getViewModel().errorMessageData.getValue());
        // The PIN screen is titled with the check_pw string.
        binding.okButton.setOnClickListener(v -> pinLauncher.launch(
                VerifyPinActivity.Companion.createIntent(requireContext(), getString(R.string.check_pw))));
        binding.cancelButton.setOnClickListener(new ActionClickListener(this, 1));
    }
}
