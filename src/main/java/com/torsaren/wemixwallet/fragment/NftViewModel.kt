package com.torsaren.wemixwallet.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.TokensRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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

    private val countScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var countJob : Job? = null

    override fun onCleared() {
        countScope.cancel()
        super.onCleared()
    }

    fun reloadNftCount() {
        // Runs on the IO dispatcher in a scope owned by this ViewModel; a reload replaces
        // the previous collection, and clearing the ViewModel cancels it.
        countJob?.cancel()
        countJob = countScope.launch {
            tokensRepository.countNfts().collect(NftAllCountCollector(this@NftViewModel))
        }
    }
}
