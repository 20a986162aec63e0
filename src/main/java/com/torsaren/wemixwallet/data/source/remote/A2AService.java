package com.torsaren.wemixwallet.data.source.remote;

import androidx.lifecycle.LiveData;

import com.torsaren.wemixwallet.data.ApiResponse;
import com.torsaren.wemixwallet.data.model.A2aRequest;
import com.torsaren.wemixwallet.data.model.A2aResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The service-request server: a request that a website made, and the wallet's answer to it.
 */
public interface A2AService {

    @GET("requests/{requestId}")
    LiveData<ApiResponse<A2aResponse>> getRequest(@Path("requestId") String requestId);

    @POST("results")
    LiveData<ApiResponse<A2aResponse>> postRequest(@Body A2aRequest a2aRequest);
}
