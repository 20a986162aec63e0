/*
 * Connects a local token DAO to a remote token-list API. Token and NFT-contract inserts run only
 * for a successful Resource that carries data, and they report the DAO's result through LiveData.
 * Most other single reads and writes are cold flows that call the DAO only when collected. The
 * existence checks block the caller instead. Token and NFT lists are observed streams from the
 * DAO, paging goes through NftPagingSource, and the server token list is fetched through
 * NetworkBoundResource.
 */
package com.torsaren.wemixwallet.data.source

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.torsaren.wemixwallet.data.ApiResponse
import com.torsaren.wemixwallet.data.ApiSuccessResponse
import com.torsaren.wemixwallet.data.NetworkBoundResource
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.model.NftContract
import com.torsaren.wemixwallet.data.model.NftListSection
import com.torsaren.wemixwallet.data.model.Token
import com.torsaren.wemixwallet.data.model.TokenList
import com.torsaren.wemixwallet.data.source.local.db.TokenDao
import com.torsaren.wemixwallet.data.source.remote.TokenListApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class TokensRepository(
    private val tokensDao: TokenDao,
    private val tokenListApiService: TokenListApiService
) {

    @WorkerThread
    suspend fun insertNftContract(resource: Resource<NftContract>): LiveData<Long> {
        // If the resource is not SUCCESS or has no data, this LiveData never gets a value, so
        // observers see nothing rather than an error.
        val data = MutableLiveData<Long>()
        val contract = resource.data
        if (resource.status == Status.SUCCESS && contract != null) {
            withContext(Dispatchers.IO) {
                // postValue is used because this runs on an IO thread, where setValue is not
                // allowed.
                data.postValue(tokensDao.insertNftContract(contract))
            }
        }

        return data
    }

    @WorkerThread
    suspend fun insertToken(resource: Resource<Token>): LiveData<Long> {
        val data = MutableLiveData<Long>()
        val token = resource.data
        if (resource.status == Status.SUCCESS && token != null) {
            withContext(Dispatchers.IO) {
                data.postValue(tokensDao.insertToken(token))
            }
        }

        return data
    }

    @WorkerThread
    fun insertNft(nft: Nft) = flow { emit(tokensDao.insertNft(nft)) }

    @WorkerThread
    fun countNfts() = flow { emit(tokensDao.countNfts())}

    /**
     * These are read once when the repository is built, and collectors share the DAO's observed
     * stream.
     */
    val getTokens: Flow<List<Token>> = tokensDao.observeTokens()

    val getNfts: Flow<List<Nft>> = tokensDao.observeNfts()

    @WorkerThread
    fun deleteNft(id: Long) = flow {
        emit(tokensDao.deleteNftById(id))
    }

    // Fire-and-forget deletion on the IO dispatcher
    @WorkerThread
    fun deleteNft(contract: String, tokenId: String) {
        // The function returns before the row is deleted, so a read made right after may still
        // find it.
        CoroutineScope(Dispatchers.IO).launch {
            tokensDao.deleteNft(contract, tokenId)
        }
    }

    @WorkerThread
    fun getNft(contractAddress: String, tokenId: String) = flow {
        emit(tokensDao.getNft(contractAddress, tokenId))
    }

    fun insertTokenList(token: Token) = flow {
        emit(tokensDao.insertToken(token))
    }

    @WorkerThread
    fun isExistToken(contractAddress: String) = runBlocking(Dispatchers.IO) {
        tokensDao.tokenExists(contractAddress)
    }

    @WorkerThread
    fun isExistNftContract(contractAddress: String) = runBlocking(Dispatchers.IO) {
        tokensDao.nftContractExists(contractAddress)
    }

    @WorkerThread
    fun isExistNft(contractAddress: String, tokenId: String) = runBlocking(Dispatchers.IO) {
        tokensDao.nftExists(contractAddress, tokenId)
    }

    fun testPaging(): Flow<PagingData<NftListSection>> {
        return Pager(
            PagingConfig(pageSize = 2, enablePlaceholders = false)
        ) {
            // The factory builds a new NftPagingSource each time the pager needs one, such as
            // after an invalidation.
            NftPagingSource(tokensDao)
        }.flow
    }

    @WorkerThread
    suspend fun updateTokenBalance( contract: String, balance: String) {
        tokensDao.updateTokenBalance(contract, balance)
    }

    fun getTokenListFromServer() = object : NetworkBoundResource<TokenList, TokenList>() {
        // The body is returned unchanged, and nothing is written to the DAO.
        override suspend fun saveCallResult(response: ApiSuccessResponse<TokenList>): TokenList {
            return response.body
        }

        override suspend fun createCall(): LiveData<ApiResponse<TokenList>> {
            return tokenListApiService.getTokenList()
        }
    }

    // Groups the stored NFTs into one section per NFT contract
    internal fun nftList(): Flow<List<NftListSection>> = flow {
        // After this query, one more query runs per contract, so 5 contracts cost 6 queries.
        val nftContracts = tokensDao.getNftContracts()
        val sections = ArrayList<NftListSection>()
        nftContracts.forEach { nftContract ->
            val nfts = tokensDao.getNftsByContract(nftContract.contract)
            // A contract with a null id gets section id 0, so several such contracts share 0. The
            // count is the fetched list's size, so 3 NFTs give 3.
            sections.add(NftListSection(nftContract.id ?: 0, nftContract.name, nfts.size, nfts))
        }

        emit(sections.toList())
    }
}
