/*
 * Shows an NFT service request held by the host activity and navigates with
 * ActionServiceNftToFinish once a job result arrives. It reads the request (contract, token id,
 * from and to addresses, metadata, type) from the activity-scoped ServiceRequestViewModel, starts
 * background loads and a gas estimate on the fragment-scoped ServiceNftViewModel, and fills labels
 * and the NFT image from their LiveData. The binding is created in onCreateView and used by
 * onViewCreated and bindNftImage, so those need that order. A back press cancels the whole
 * activity.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import android.app.Activity;
import app.authverify.ActionServiceNftToFinish;
import app.authverify.AuthClickListener;
import app.authverify.AuthServiceObserver;
import app.authverify.CallNftFlow;
import app.authverify.EstimateGasCoroutineKt;
import app.authverify.HiltNftFragment;
import app.authverify.NftServiceObserver;
import app.authverify.NftToDbCoroutineKt;
import app.authverify.ServiceResultObserver;
import app.binding.NftBindings;
import app.databinding.ServiceNftBinding;
import app.event.EventObserver;
import app.handlers.ActionClickListener2;
import app.util.ServiceTypeText;
import app.handlers.ActivityResultHandler;
import app.handlers.ToolbarClickHandler;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequestViewModel;
import com.torsaren.wemixwallet.activity.authVerify.ServiceRequsetActivity;
import com.torsaren.wemixwallet.activity.nft.OwnerCheckViewModel;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.data.model.A2aResponse;
import com.torsaren.wemixwallet.data.model.Nft;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;

import java.util.Objects;

public final class ServiceNftFragment extends HiltNftFragment {
    /**
     * Set in onCreateView; onViewCreated and bindNftImage dereference it, so neither may run
     * before the view is inflated.
     */
    public ServiceNftBinding binding;
    public final Lazy requestViewModel$delegate;
    public final Lazy nftViewModel$delegate;
    public final ActivityResultLauncher<Intent> resultLauncher;
    public final Lazy ownerCheckViewModel$delegate;
    public static final int DEFAULT_STATE = 0;

    /**
     * Only lazy holders are built here; each ViewModel is created on its first getValue, and for
     * requestViewModel that calls requireActivity, so it must happen after attachment.
     */
    public ServiceNftFragment() {
        super();
        final ServiceNftFragment fragment = this;
        FragmentProducer $this$viewModels$default$iv$iv$iv = new FragmentProducer(fragment);
        // Store, creation extras and factory all come from this fragment, so ServiceNftViewModel
        // survives view re-creation and is cleared together with the fragment.
        this.nftViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(ServiceNftViewModel.class), new StoreOwnerProducer($this$viewModels$default$iv$iv$iv), () -> getDefaultViewModelCreationExtras(), new FactoryOwnerProducer($this$viewModels$default$iv$iv$iv, fragment));
        // Activity store, extras and factory make this the same ServiceRequestViewModel instance
        // that any other activity-scoped lookup of that class in the host receives, which is how
        // the request data reaches this fragment.
        this.requestViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(ServiceRequestViewModel.class), new ActivityStoreProducer(fragment), () -> requireActivity().getDefaultViewModelCreationExtras(), new ActivityFactoryProducer(fragment));
        // Registered in the constructor because the Activity Result API requires registration
        // before the fragment is created; registering later throws IllegalStateException.
        ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
        Intrinsics.checkNotNullExpressionValue(resultLauncher, "registerForActivityResul…}\n            }\n        }");
        this.resultLauncher = resultLauncher;

        FragmentSupplier $this$viewModels$default$iv$iv = new FragmentSupplier(fragment);

        // Same fragment-scoped arrangement as ServiceNftViewModel, built from its own set of
        // producer objects.
        final Lazy lazy = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(OwnerCheckViewModel.class), new FragmentStoreOwnerProducer($this$viewModels$default$iv$iv), () -> getDefaultViewModelCreationExtras(), new FragmentFactoryProducer($this$viewModels$default$iv$iv, fragment));
        this.ownerCheckViewModel$delegate = lazy;
    }

    public final ServiceNftViewModel getNftViewModel() {
        return (ServiceNftViewModel) this.nftViewModel$delegate.getValue();
    }

    public final ServiceRequestViewModel getRequestViewModel() {
        return (ServiceRequestViewModel) this.requestViewModel$delegate.getValue();
    }

    /**
     * Navigates to the finish screen: true when the job succeeded and was neither canceled nor expired.
     */
    public final void handleJobResponse(Resource<A2aResponse> resource) {
        // The host is cast to ServiceRequsetActivity, which throws ClassCastException for any
        // other host, and its loading indicator is hidden for every status, including statuses
        // this switch ignores.
        String str = null;
        String str2 = null;
        ((ServiceRequsetActivity) requireActivity()).hideLoading();

        switch (resource.getStatus()) {
            case SUCCESS:
                {
                    Timber.d("ServiceNftFragment jobResponse 성공 : " + resource.getData());
                    A2aResponse data = resource.getData();
                    // With null data str stays null, which counts as neither canceled nor expired.
                    if (data != null) {
                        str = data.getStatus();
                    }
                    // Worked cases: status "expired" passes this test, fails the next and ends at
                    // navigate(false); "canceled" goes straight there; null data passes both tests
                    // and navigates with true.
                    if (str == null || !Intrinsics.areEqual(str, "canceled")) {
                        A2aResponse data2 = resource.getData();
                        if (data2 != null) {
                            str2 = data2.getStatus();
                        }
                        if (str2 == null || !Intrinsics.areEqual(str2, "expired")) {
                            // The break keeps the success path from also reaching the false
                            // navigation below.
                            FragmentKt.findNavController(this).navigate(new ActionServiceNftToFinish(true));
                            break;
                        }
                    }
                    FragmentKt.findNavController(this).navigate(new ActionServiceNftToFinish(false));
                    break;
                }
            case ERROR:
                {
                    Integer responseCode = resource.getResponseCode();
                    String message = resource.getMessage();
                    Timber.d("ServiceNftFragment jobResponse 실패 : " + responseCode + ", " + message);
                    // An error always navigates with false after logging the response code and
                    // message, either of which may be null.
                    FragmentKt.findNavController(this).navigate(new ActionServiceNftToFinish(false));
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back press cancels the whole activity instead of popping the navigation stack; finish is
        // skipped when the activity is already finishing.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().setResult(Activity.RESULT_CANCELED);
                if (!requireActivity().isFinishing()) {
                    requireActivity().finish();
                }
            }
        };
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        Object value = getRequestViewModel().serviceInfoData.getValue();
        // Throws if the activity-scoped request has not been stored yet, so it must be in place
        // before this fragment is created.
        Intrinsics.checkNotNull(value);
        A2aResponse a2aResponse = (A2aResponse) value;
        ServiceNftViewModel nftViewModel = getNftViewModel();
        String contractAddress = a2aResponse.getTransaction().getContract();
        String tokenId = a2aResponse.getTransaction().getTokenId();
        Objects.requireNonNull(nftViewModel);
        // A request without contract or token id fails here, already in onCreate.
        Intrinsics.checkNotNullParameter(contractAddress, "contractAddress");
        Intrinsics.checkNotNullParameter(tokenId, "tokenId");
        // Both jobs run on the IO dispatcher in the ViewModel's scope, in parallel with no
        // ordering between them, and are cancelled when ServiceNftViewModel is cleared; started in
        // onCreate, they run once per fragment instance, not on each view re-creation.
        BuildersKt.launch(ViewModelKt.getViewModelScope(nftViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> NftToDbCoroutineKt.nftToDbCoroutine(nftViewModel, contractAddress, tokenId, continuation));
        // The NFT as the chain and its metadata give it, for the image and name (contractResult).
        BuildersKt.launch(ViewModelKt.getViewModelScope(nftViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new CallNftFlow(nftViewModel, contractAddress, tokenId).execute(continuation));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Object value = getRequestViewModel().serviceInfoData.getValue();
        Intrinsics.checkNotNull(value);
        A2aResponse a2aResponse = (A2aResponse) value;
        ServiceNftViewModel nftViewModel = getNftViewModel();
        String contractAddress = a2aResponse.getTransaction().getContract();
        String fromAddress = a2aResponse.getTransaction().getFrom();
        String toAddress = a2aResponse.getTransaction().getTo();
        String tokenId = a2aResponse.getTransaction().getTokenId();
        Objects.requireNonNull(nftViewModel);
        // If any of the four is null or empty, only a log line is written, the ViewModel fields
        // stay unset and no gas estimate starts.
        if (contractAddress != null && contractAddress.length() != 0
                && fromAddress != null && fromAddress.length() != 0
                && toAddress != null && toAddress.length() != 0
                && tokenId != null && tokenId.length() != 0) {
            // Written before the launch because the estimate coroutine receives only the
            // ViewModel; setValue is allowed here because onViewCreated runs on the main thread.
            nftViewModel.contractAddress.setValue(contractAddress);
            nftViewModel.fromAddress.setValue(fromAddress);
            nftViewModel.toAddress.setValue(toAddress);
            nftViewModel.tokenId.setValue(tokenId);
            BuildersKt.launch(ViewModelKt.getViewModelScope(nftViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> EstimateGasCoroutineKt.estimateGasCoroutine(nftViewModel, continuation));
        } else {
            Timber.d("Data is not filled");
        }

        Object statusMessage = getRequestViewModel().statusMessageData.getValue();
        // The status and error texts must already be set on the request ViewModel, or these checks
        // throw.
        Intrinsics.checkNotNull(statusMessage);
        binding.label1.setText((CharSequence) statusMessage);
        Object errorMessage = getRequestViewModel().errorMessageData.getValue();
        Intrinsics.checkNotNull(errorMessage);
        binding.label5.setText((CharSequence) errorMessage);

        Object ownerInfo = getRequestViewModel().serviceInfoData.getValue();
        Intrinsics.checkNotNull(ownerInfo);
        binding.label3.setText(((A2aResponse) ownerInfo).getTransaction().getFrom());
        Object typeInfo = getRequestViewModel().serviceInfoData.getValue();
        Intrinsics.checkNotNull(typeInfo);
        binding.label6.setText(((A2aResponse) typeInfo).getTransaction().getTo());
        TextView roundedTextView = binding.label4;
        Object nameInfo = getRequestViewModel().serviceInfoData.getValue();
        Intrinsics.checkNotNull(nameInfo);
        // The service name comes from the response, so it is escaped before going into the HTML
        String sn = TextUtils.htmlEncode(((A2aResponse) nameInfo).getMetadata().getName());
        Object serviceTypeInfo = getRequestViewModel().serviceInfoData.getValue();
        Intrinsics.checkNotNull(serviceTypeInfo);
        String st = ((A2aResponse) serviceTypeInfo).getType();
        String s1 = getString(R.string.service_auth_request_title1);
        String s2 = ServiceTypeText.getLabel(requireContext(), st, false);

        String s3 = getString(R.string.service_auth_request_title3);
        int i = Build.VERSION.SDK_INT;
        // Builds name + title1 + line break + coloured type + title3. For example, a name of "A&B"
        // goes in as "A&amp;B".
        String temString = new StringBuilder().append(sn).append(s1).append(" <br> <font color=\"#0442f1\">").append(s2).append("</font> ").append(s3).toString();

        // Html.fromHtml(String, int) exists from API 24 and flag 0 is the legacy mode; older
        // versions use the one-argument form, which parses the same way.
        Spanned fromHtml = i >= 24 ? Html.fromHtml(temString, 0) : Html.fromHtml(temString);

        // Renders as the escaped name followed by title1 on the first line, then the coloured type
        // label followed by title3.
        roundedTextView.setText(fromHtml);

        binding.confirmButton.setOnClickListener(new AuthClickListener(this, 0));

        binding.cancelButton.setOnClickListener(new ActionClickListener2(this, 1));

        // Every observer here uses the view lifecycle owner, so it is removed when the view is
        // destroyed and re-added by the next onViewCreated without piling up duplicates.
        getNftViewModel().nftDataLive.observe(getViewLifecycleOwner(), new NftServiceObserver(this, 0));
        // Handles each NFT result from contractResultLive: SUCCESS with an Nft binds image and
        // name from its metadata, ERROR logs the message or a fixed fallback text, and any other
        // status is ignored.
        final class NftObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object item) {
                Resource resource = (Resource) item;
                Intrinsics.checkNotNullParameter(resource, "res");
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS:
                        {
                            Timber.d("ServiceNftFragment " + resource.getData());
                            Nft nft = (Nft) resource.getData();
                            // A SUCCESS without data leaves the current image and name as they
                            // were.
                            if (nft != null) {
                                bindNftImage(nft.getMetadata());
                            }
                        }
                        break;
                    case ERROR:
                        {
                            String msg = resource.getMessage();
                            if (msg == null) {
                                msg = "ServiceNftFragment CallNft Error";
                            }
                            Timber.d(msg, new Object[]{null});
                        }
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }

            public NftObserver() {
                super(1);
            }
        }

        // Wrapped in EventObserver because contractResultLive carries Event-wrapped resources.
        getNftViewModel().contractResultLive.observe(getViewLifecycleOwner(), new EventObserver<>(new NftObserver()));

        binding.contentLayout.setOnClickListener(new ToolbarClickHandler(this, 1));

        getNftViewModel().transferHistoryLive.observe(getViewLifecycleOwner(), new ServiceResultObserver(this, 2));

        // A view holds a single click listener, so this replaces the one set on cancelButton
        // above.
        binding.cancelButton.setOnClickListener(new ActionClickListener2(this, 1));

        ((OwnerCheckViewModel) ownerCheckViewModel$delegate.getValue()).getOwner().observe(getViewLifecycleOwner(), new AuthServiceObserver(this, 2));
    }

    /**
     * Passes one metadata string to NftBindings for both the avatar preview and the title text; it
     * uses binding, so it must only run while the view exists, as the view-lifecycle observer
     * above ensures.
     */
    public final void bindNftImage(String metadata) {
        RoundedImageView roundedImageView = this.binding.avatarView;
        Intrinsics.checkNotNullExpressionValue(roundedImageView, "binding.ivThumbnail");
        NftBindings.bindNftPreview(roundedImageView, metadata);
        TextView textView = this.binding.titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tokenName");
        NftBindings.bindNftName(textView, metadata);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_serivce_nft, container, false);
        ServiceNftBinding inflate2 = (ServiceNftBinding) inflate;
        // With the view lifecycle owner, layout expressions follow LiveData on nftViewModel and
        // stop observing when the view goes away.
        inflate2.setLifecycleOwner(getViewLifecycleOwner());
        inflate2.setViewModel(getNftViewModel());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate<FragmentSerivceN… = nftViewModel\n        }");
        this.binding = inflate2;
        View root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
