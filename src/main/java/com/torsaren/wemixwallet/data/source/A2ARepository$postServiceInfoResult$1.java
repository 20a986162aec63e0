/*
 * Sends one A2aRequest to the A2A service and passes the server's reply body through as the
 * resource result.
 */
package com.torsaren.wemixwallet.data.source;

import androidx.lifecycle.LiveData;

import com.torsaren.wemixwallet.data.ApiResponse;
import com.torsaren.wemixwallet.data.ApiSuccessResponse;
import com.torsaren.wemixwallet.data.NetworkBoundResource;
import com.torsaren.wemixwallet.data.model.A2aRequest;
import com.torsaren.wemixwallet.data.model.A2aResponse;

import kotlin.coroutines.Continuation;

public final class A2ARepository$postServiceInfoResult$1 extends NetworkBoundResource<A2aResponse, A2aResponse> {
    public final A2ARepository this$0;
    public final A2aRequest $a2aRequest;

    public A2ARepository$postServiceInfoResult$1(A2ARepository repository, A2aRequest a2aRequest) {
        this.this$0 = repository;
        this.$a2aRequest = a2aRequest;
    }

    @Override
    public Object createCall(Continuation<? super LiveData<ApiResponse<A2aResponse>>> continuation) {
        // The request captured at construction is sent as it stands, and every createCall sends it
        // again.
        return A2ARepository.getA2aService(this$0).postRequest($a2aRequest);
    }

    @Override
    public Object saveCallResult(ApiSuccessResponse<A2aResponse> response,
            Continuation<? super A2aResponse> continuation) {
        // Nothing is stored locally: the body is returned directly and the continuation goes
        // unused, so a null body becomes a null result.
        return response.getBody();
    }
}
