package com.torsaren.wemixwallet.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.TokensRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.event.Event

class NftViewModel(val tokensRepository: TokensRepository, repository: ContractRepository) : ViewModel() {

    val nftResult : MutableLiveData<Event<Pair<Nft, String>>> =  MutableLiveData()
    val nftResultLive : LiveData<Event<Pair<Nft, String>>> = nftResult

    /**
     * Internal so NftAllCountCollector can post to it.
     */
    internal val _allCount : MutableLiveData<Int> = MutableLiveData()
    var allCountLive : LiveData<Int> = _allCount

    fun reloadNftCount() {
        // Runs in a new scope on the IO dispatcher that is not tied to this ViewModel, so
        // collection outlives it.
        CoroutineScope(Dispatchers.IO).launch {
            tokensRepository.countNfts().collect(NftAllCountCollector(this@NftViewModel))
        }
    }
}
