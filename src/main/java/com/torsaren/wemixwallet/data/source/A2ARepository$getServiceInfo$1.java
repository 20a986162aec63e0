/*
 * Fetches the A2A request stored under one request id and hands the server's response body on as
 * the resource result without saving it.
 */
package com.torsaren.wemixwallet.data.source;

import androidx.lifecycle.LiveData;

import com.torsaren.wemixwallet.data.ApiResponse;
import com.torsaren.wemixwallet.data.ApiSuccessResponse;
import com.torsaren.wemixwallet.data.NetworkBoundResource;
import com.torsaren.wemixwallet.data.model.A2aResponse;

import kotlin.coroutines.Continuation;

public final class A2ARepository$getServiceInfo$1 extends NetworkBoundResource<A2aResponse, A2aResponse> {
    public final A2ARepository this$0;
    public final String $requestId;

    public A2ARepository$getServiceInfo$1(A2ARepository repository, String requestId) {
        this.this$0 = repository;
        this.$requestId = requestId;
    }

    @Override
    public Object createCall(Continuation<? super LiveData<ApiResponse<A2aResponse>>> continuation) {
        // The service is reached through A2ARepository's static accessor because the field is
        // private to the repository. The call carries the request id captured at construction.
        return A2ARepository.getA2aService(this$0).getRequest($requestId);
    }

    @Override
    public Object saveCallResult(ApiSuccessResponse<A2aResponse> response,
            Continuation<? super A2aResponse> continuation) {
        return response.getBody();
    }
}
