package com.torsaren.wemixwallet.data.source.remote;

import androidx.lifecycle.LiveData;

import com.torsaren.wemixwallet.data.ApiResponse;
import com.torsaren.wemixwallet.data.model.TokenList;

import retrofit2.http.GET;

/**
 * The token-list server (base ".../app/"): the tokens that a new wallet lists.
 */
public interface TokenListApiService {

    @GET("tokens")
    LiveData<ApiResponse<TokenList>> getTokenList();
}
