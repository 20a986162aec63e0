package com.torsaren.wemixwallet.fragment.dialog

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.tokenadd.InsertContractCoroutine
import app.tokenadd.InsertNftCoroutine
import app.wallet.KeyManager
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.TokensRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TokenAddViewModel(
    application: Application,
    internal val contractRepository: ContractRepository,
    internal val tokensRepository: TokensRepository,
    context: Context,
    keyManager: KeyManager
) : AndroidViewModel(application) {

    var okEnabled = false

    var walletAddress = ""

    init {
        // Read once when the view model is created; later owner checks compare against this value,
        // not a fresh lookup.
        walletAddress = keyManager.getAddress(context).toString()
    }


    var lastContractAddress = ""

    val contractAddressQuery = MutableLiveData<Event<String>>()

    /**
     * Each new query replaces the previous source, so only the latest address's result reaches
     * observers.
     */
    val tokenInfo = contractAddressQuery.switchMap { event ->
        contractRepository.getTokenInfoLiveData(event.content)
    }

    val tokens = tokensRepository.getTokens.asLiveData()

    private val nftAddResult = MutableLiveData<Event<Resource<Nft>>>()
    val nftAddResults: LiveData<Event<Resource<Nft>>>
        get() = nftAddResult

    val nfts = tokensRepository.getNfts.asLiveData()

    val ownerCheckTrigger = MutableLiveData<Event<Unit>>()
    val ownerCheckEvents: LiveData<Event<Unit>> = ownerCheckTrigger


    internal val ownerResult = MutableLiveData<Event<Resource<String>>>()
    val ownerResults: LiveData<Event<Resource<String>>>
        get() = ownerResult

    /**
     * The insert is tied to the given scope and is cancelled with it; a stored NFT posts
     * ownerCheckTrigger.
     */
    fun addNft(scope: CoroutineScope, nft: Nft) {
        scope.launch {
            InsertNftCoroutine(this@TokenAddViewModel, nft).run()
        }
    }

    // Runs outside the view model scope so the insert survives the dialog being dismissed; a new
    // contract is stored before the NFT
    fun insertNftDb(nft: Nft) {
        CoroutineScope(Dispatchers.IO).launch {
            InsertContractCoroutine(this@TokenAddViewModel, nft).run(this)
        }
    }

    // Fetches the NFT for the given contract address and token id and publishes every result
    fun callNft(address: String, tokenId: String) {
        viewModelScope.launch {
            // Every emission is posted, not just the final one; postValue calls made before the
            // main thread runs keep only the last value.
            contractRepository.getNftInfoLiveData(Pair(address, tokenId)).collect {
                nftAddResult.postValue(Event(it))
            }
        }
    }


}
