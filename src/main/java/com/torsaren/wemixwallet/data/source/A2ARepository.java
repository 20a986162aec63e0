package com.torsaren.wemixwallet.data.source;

import com.torsaren.wemixwallet.data.NetworkBoundResource;
import com.torsaren.wemixwallet.data.model.A2aRequest;
import com.torsaren.wemixwallet.data.model.A2aResponse;
import com.torsaren.wemixwallet.data.source.remote.A2AService;

// Repository for the A2A service
public final class A2ARepository {
    private final A2AService a2aService;

    public A2ARepository(A2AService a2aService) {
        this.a2aService = a2aService;
    }

    // get request info
    public final NetworkBoundResource<A2aResponse, A2aResponse> getServiceInfo(String requestId) {
        // Each call builds a new resource bound to this requestId, and nothing is shared between
        // calls.
        return new A2ARepository$getServiceInfo$1(this, requestId);
    }

    // post result to server
    public final NetworkBoundResource<A2aResponse, A2aResponse> postServiceInfoResult(A2aRequest a2aRequest) {
        // The request object is kept as given and sent when the resource runs createCall.
        return new A2ARepository$postServiceInfoResult$1(this, a2aRequest);
    }

    // Gives the resource classes access to the service
    public static final A2AService getA2aService(A2ARepository repository) {
        return repository.a2aService;
    }
}
