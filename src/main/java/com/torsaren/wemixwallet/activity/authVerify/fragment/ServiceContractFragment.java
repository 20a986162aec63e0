/*
 * Shows the confirmation screen for a service request and returns the user's decision through
 * navigation or the activity result. It reads the pending request from ServiceRequestViewModel,
 * shared at activity scope, and fills the title, detail and address texts. By type, it hands the
 * transaction fields to a fragment-scoped ServiceContractViewModel. onCreateView must run before
 * onViewCreated, because it sets that ViewModel on the binding that onViewCreated then reads.
 * handleJobResponse ends the flow by navigating to the finish destination with a success flag,
 * while back finishes the activity with RESULT_CANCELED.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import app.databinding.ServiceContractBinding;
import app.authverify.ActionServiceContractToFinish;
import app.authverify.AuthContractClickListener;
import app.authverify.ErrorLogObserver;
import app.authverify.HiltContractFragment;
import app.authverify.ServiceContractResultCallback;
import app.authverify.ServiceContractTransferObserver;
import app.authverify.ServiceEventObserver;
import app.handlers.DispatchingClickListener;
import app.handlers.SwitchClickListener;
import app.log.AppLog;
import app.util.ServiceTypeText;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequsetActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.model.A2aResponse;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class ServiceContractFragment extends HiltContractFragment {
    public ServiceContractBinding binding;

    /**
     * Taken from the activity's store, so this is the same ServiceRequestViewModel instance that
     * ServiceBridgeFragment uses.
     */
    public final Lazy<ServiceRequestViewModel> requestViewModelLazy =
            FragmentViewModelLazyKt.createViewModelLazy(
                    this,
                    Reflection.getOrCreateKotlinClass(ServiceRequestViewModel.class),
                    new ContractViewModelStoreProducer(this),
                    () -> requireActivity().getDefaultViewModelCreationExtras(),
                    new ContractViewModelFactoryProducer(this)
            );

    /**
     * Scoped to this fragment through OwnerProducer, so it is cleared when the fragment is
     * destroyed. It is assigned in the constructor.
     */
    public final Lazy<ServiceContractViewModel> contractViewModelLazy;

    /**
     * default result code, cancel
     */
    private static final int defaultCode = Activity.RESULT_CANCELED;

    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * fragment is created. Results go to ServiceContractResultCallback.
     */
    public final ActivityResultLauncher<Intent> launcher;

    /**
     * Dismisses the progress indicator first, then routes by status. SUCCESS navigates with true
     * unless the response data has status "canceled" or "expired", which passes false; SUCCESS
     * with null data still passes true. ERROR logs the code and message and passes false. Any
     * other status only dismisses the progress and stays on screen. The host must be a
     * ServiceRequsetActivity, or the cast throws ClassCastException.
     */
    public final void handleJobResponse(Resource<A2aResponse> responseJob) {
        ((ServiceRequsetActivity) requireActivity()).dismissProgress();
        switch (responseJob.getStatus()) {
            case SUCCESS -> {
                AppLog.appLogger.log("ServiceContractFragment jobResponse 성공 : " + responseJob.getData());
                if (Objects.nonNull(responseJob.getData()) &&
                        (Objects.equals(responseJob.getData().getStatus(), "canceled") ||
                                Objects.equals(responseJob.getData().getStatus(), "expired"))) {
                    ActionServiceContractToFinish action = new ActionServiceContractToFinish(false);
                    FragmentKt.findNavController(this).navigate(action);
                } else {
                    ActionServiceContractToFinish action = new ActionServiceContractToFinish(true);
                    FragmentKt.findNavController(this).navigate(action);
                }
            }
            case ERROR -> {
                AppLog.appLogger.log("ServiceContractFragment jobResponse 실패 : " + responseJob.getResponseCode() + ", " +
                        responseJob.getMessage());
                ActionServiceContractToFinish action = new ActionServiceContractToFinish(false);
                FragmentKt.findNavController(this).navigate(action);
            }
            default -> {
            }
        }
    }

    @NonNull
    public final ServiceRequestViewModel getRequestViewModel() {
        return requestViewModelLazy.getValue();
    }

    @NonNull
    public final ServiceContractViewModel getContractViewModel() {
        return contractViewModelLazy.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Enabled from creation and registered with this fragment as lifecycle owner. It therefore
        // handles back only while the fragment is at least started, and it is removed when the
        // fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().setResult(defaultCode);
                // Keeps finish from being called again when the activity is already closing.
                if (!requireActivity().isFinishing()) {
                    requireActivity().finish();
                }

            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_service_contract,
                container, false);
        // The view lifecycle stops LiveData-bound views from updating once this view is destroyed,
        // even while the fragment instance stays on the back stack.
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        ((ServiceContractBinding) inflate).setViewModel(getContractViewModel());
        binding = (ServiceContractBinding) inflate;
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires serviceInfoData to already hold a value, since getValue is dereferenced without
        // a check here and below. The service name is HTML-escaped so characters such as < or &
        // show as text. The type label goes inside a colored font tag and is rendered as markup.
        String body = new StringBuilder()
                .append(TextUtils.htmlEncode(String.valueOf(
                        getRequestViewModel().serviceInfoData.getValue().getMetadata().getName())))
                .append(getString(R.string.service_auth_request_title1))
                .append(" <br> ")
                .append("<font color=\"#0442f1\">")
                .append(ServiceTypeText.getLabel(requireContext(),
                        getRequestViewModel().serviceInfoData.getValue().getType(),
                        false))
                .append("</font> ")
                .append(getString(R.string.service_auth_request_title3)).toString();
        Spanned spanned;
        // Html.fromHtml with a flags argument exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT < 24) {
            spanned = Html.fromHtml(body);
        } else {
            spanned = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY);
        }
        binding.detailText.setText(spanned);

        // requireNonNull throws if the status or error message LiveData is still empty when the
        // view is created.
        binding.titleText.setText(Objects.requireNonNull(getRequestViewModel().statusMessageData.getValue()));
        binding.linkText.setText(Objects.requireNonNull(getRequestViewModel().errorMessageData.getValue()));
        binding.noticeText.setText(getRequestViewModel().serviceInfoData.getValue().getTransaction().getTo());


        // Each type passes different contract arguments to prepareTransaction: "send" passes none,
        // "send_token" passes the token contract, and "contract_execute" passes the to address as
        // contract plus abi and params. Any other type prepares nothing and leaves termsText
        // unset.
        switch (getRequestViewModel().serviceInfoData.getValue().getType()) {

            case "send" -> {
                binding.termsText.setText(getRequestViewModel().serviceInfoData.getValue().getTransaction().getFrom());
                binding.extraText.setText("WEMIX");
                A2aResponse testEOATx = getRequestViewModel().serviceInfoData.getValue();

                binding.mViewModel.prepareTransaction(getRequestViewModel().serviceInfoData.getValue().getType(),
                        testEOATx.getTransaction().getFrom(), testEOATx.getTransaction().getTo(),
                        getRequestViewModel().serviceInfoData.getValue().getTransaction().getValue(),
                        null, null, null);

                // Only the native coin case observes coinBalance; send_token observes tokenBalance
                // instead.
                binding.mViewModel.coinBalance.observe(getViewLifecycleOwner(), ErrorLogObserver.INSTANCE);
            }
            case "send_token" -> {
                binding.termsText.setText(getRequestViewModel().serviceInfoData.getValue().getTransaction().getFrom());
                A2aResponse response = getRequestViewModel().serviceInfoData.getValue();

                String remainBalance = getRequestViewModel().serviceInfoData.getValue().getTransaction().getValue();

                // Commas are stripped first because BigDecimal rejects grouping separators, and a
                // non-numeric value throws NumberFormatException. The pattern groups thousands and
                // keeps up to eight fraction digits. So "1,234.5" parses to 1234.5 and formats
                // back to "1,234.5", and "0.123456789" rounds half-even to "0.12345679".
                BigDecimal realAmount = new BigDecimal(StringsKt.replace(remainBalance, ",", "", false));

                String result = new DecimalFormat("##,##0.########").format(realAmount);

                StringsKt.contains(result, "-", false);

                binding.mViewModel.prepareTransaction(getRequestViewModel().serviceInfoData.getValue().getType(),
                        response.getTransaction().getFrom(), response.getTransaction().getTo(), getRequestViewModel().serviceInfoData.getValue().getTransaction().getValue(),
                        response.getTransaction().getContract(), null, null);

                binding.mViewModel.tokenBalance.observe(getViewLifecycleOwner(), new ServiceEventObserver(binding, 0));
            }
            case "contract_execute" -> {
                binding.termsText.setText(getRequestViewModel().serviceInfoData.getValue().getTransaction().getFrom());
                A2aResponse response = getRequestViewModel().serviceInfoData.getValue();

                binding.mViewModel.prepareTransaction(getRequestViewModel().serviceInfoData.getValue().getType(),
                        response.getTransaction().getFrom(), response.getTransaction().getTo(), response.getTransaction().getValue(),
                        response.getTransaction().getTo(), response.getTransaction().getAbi(), response.getTransaction().getParams());
            }
            default -> {
            }
        }

        binding.contentLayout.setOnClickListener(new AuthContractClickListener(this, 0));

        binding.cancelButton.setOnClickListener(new SwitchClickListener(this, 1));

        binding.confirmButton.setOnClickListener(new DispatchingClickListener(this, 1));

        // Observed with the view lifecycle, so a recreated view gets a fresh observer and the old
        // one is dropped with the old view.
        getContractViewModel().transferHistoryLive.observe(getViewLifecycleOwner(),
                new ServiceContractTransferObserver(this, 0));
    }

    /**
     * constructor
     */
    public ServiceContractFragment() {
        // The contract ViewModel lazy is built here because it needs an OwnerProducer wrapping
        // this instance. Its creation extras come from the fragment itself, unlike the request
        // ViewModel, which uses the activity's extras.
        super();
        OwnerProducer ownerProducer = new OwnerProducer(this);
        contractViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ServiceContractViewModel.class),
                new StoreProducer(ownerProducer),
                () -> getDefaultViewModelCreationExtras(),
                new FactoryProducer(ownerProducer, this)
        );
        ActivityResultLauncher<Intent> tmpLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ServiceContractResultCallback(this));
        this.launcher = tmpLauncher;
    }
}
