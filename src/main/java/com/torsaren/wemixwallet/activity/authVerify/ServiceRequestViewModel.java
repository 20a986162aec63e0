package com.torsaren.wemixwallet.activity.authVerify;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.model.A2aRequest;
import com.torsaren.wemixwallet.data.model.A2aResponse;
import com.torsaren.wemixwallet.data.source.A2ARepository;
import com.torsaren.wemixwallet.data.source.Web3jRepository;

import app.event.Event;
import app.wallet.KeyManager;

/**
 * The service request that ServiceRequsetActivity shows, shared by all its fragments (activity
 * scope): its id, the request read from the request server, whether it is meant for this wallet,
 * and the result posted back. The screens name several members in more than one way; each such
 * name below is the same object.
 */
public final class ServiceRequestViewModel extends AndroidViewModel {
    public final A2ARepository a2aRepository;
    public final Web3jRepository web3jRepository;

    /** The request's id, set by ServiceRequsetActivity from its intent. */
    public final MutableLiveData<String> requestId = new MutableLiveData<>();
    public final MutableLiveData<String> requestIdData = requestId;
    public final MutableLiveData<Event<String>> requestIdEvent = new MutableLiveData<>();
    /** The request as the server gave it (GET requests/{id}), one fetch per id event. */
    public final LiveData<Resource<A2aResponse>> serviceInfoResult;
    public final MutableLiveData<A2aResponse> serviceInfo = new MutableLiveData<>();
    public final MutableLiveData<A2aResponse> serviceInfoData = serviceInfo;
    public final MutableLiveData<A2aResponse> a2aResponse = serviceInfo;
    /** True when the request's from address is this wallet's address. */
    public final MutableLiveData<Boolean> approvalFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> addressMatched = approvalFlag;
    public final MutableLiveData<Boolean> addressMatch = approvalFlag;
    /** The wallet's address; null while no wallet is stored. */
    public final String walletAddress;
    public final MutableLiveData<Boolean> addressMissing;
    /** Date (yyyy-MM-dd) and time (HH:mm:ss) at which the request was read. */
    public final MutableLiveData<String> statusMessage = new MutableLiveData<>();
    public final MutableLiveData<String> statusMessageData = statusMessage;
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessageData = errorMessage;
    public final MutableLiveData<Boolean> requiresResult = new MutableLiveData<>();

    public ServiceRequestViewModel(Application application, A2ARepository a2aRepository,
            Web3jRepository web3jRepository) {
        super(application);
        this.a2aRepository = a2aRepository;
        this.web3jRepository = web3jRepository;
        walletAddress = KeyManager.getInstance().getAddress(application);
        addressMissing = new MutableLiveData<>(walletAddress == null || walletAddress.isEmpty());
        serviceInfoResult = Transformations.switchMap(requestIdEvent, event -> {
            String id = event.getContentIfNotHandled();
            return id == null ? null : (LiveData) a2aRepository.getServiceInfo(id).asLiveData();
        });
    }

    /**
     * Posts the wallet's answer to the request (POST results): result true when the user
     * approved and the job succeeded, data the transaction hash or "".
     */
    @SuppressWarnings("unchecked")
    public LiveData<Resource<A2aResponse>> postServiceInfoResult(boolean result, String data) {
        A2aResponse request = serviceInfo.getValue();
        A2aRequest body = new A2aRequest(data == null ? "" : data, "", requestId.getValue(), result,
                request == null ? null : request.getType());
        return (LiveData) a2aRepository.postServiceInfoResult(body).asLiveData();
    }

    public LiveData<Resource<A2aResponse>> sendResult(boolean result, String data) {
        return postServiceInfoResult(result, data);
    }

    public LiveData<Resource<A2aResponse>> load(boolean result, String data) {
        return postServiceInfoResult(result, data);
    }

    /** postServiceInfoResult with the hash left out (mask 2): "". */
    public static LiveData<Resource<A2aResponse>> sendRequest(ServiceRequestViewModel viewModel,
            boolean result, String data, int mask) {
        return viewModel.postServiceInfoResult(result, (mask & 2) != 0 ? "" : data);
    }

    public MutableLiveData<String> getRequestId() {
        return requestId;
    }

    public MutableLiveData<Event<String>> getRequestIdEvent() {
        return requestIdEvent;
    }

    public MutableLiveData<A2aResponse> getServiceInfo() {
        return serviceInfo;
    }

    public MutableLiveData<Boolean> getApprovalFlag() {
        return approvalFlag;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public MutableLiveData<String> getStatusMessage() {
        return statusMessage;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Boolean> getRequiresResult() {
        return requiresResult;
    }
}
