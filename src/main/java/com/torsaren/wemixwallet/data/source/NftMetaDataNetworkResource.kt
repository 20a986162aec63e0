/*
 * Fetches NFT metadata at the given token URI through the repository's IPFS service and stores the
 * successful response body unchanged as the resource's String result.
 */
package com.torsaren.wemixwallet.data.source

import androidx.lifecycle.LiveData
import com.torsaren.wemixwallet.data.ApiResponse
import com.torsaren.wemixwallet.data.ApiSuccessResponse
import com.torsaren.wemixwallet.data.NetworkBoundResource

class NftMetaDataNetworkResource(
    private val repository: ContractRepository,
    private val tokenUri: String,
) : NetworkBoundResource<String, String>() {

    override suspend fun createCall(): LiveData<ApiResponse<String>> {
        return repository.nftIpfsService.fetchMetadata(tokenUri)
    }

    override suspend fun saveCallResult(response: ApiSuccessResponse<String>): String {
        return response.body
    }
}
