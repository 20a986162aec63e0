package com.torsaren.wemixwallet.data.source.remote;

import androidx.lifecycle.LiveData;

import com.torsaren.wemixwallet.data.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The IPFS gateway: a file by its content id, as text (an NFT's metadata JSON).
 */
public interface NftIpfsService {

    /** tokenUri is the token URI without its "ipfs://" scheme: a content id, maybe with a path. */
    @GET("ipfs/{tokenUri}")
    LiveData<ApiResponse<String>> fetchMetadata(@Path(value = "tokenUri", encoded = true) String tokenUri);
}
