/*
 * Holds the NFT screen's state: a result LiveData pairing an Nft with a string, and the total NFT
 * count. reloadNftCount starts a coroutine that collects the repository's count flow.
 * NftAllCountCollector posts each emitted value into _allCount, and observers read it through
 * allCountLive.
 */
package com.torsaren.wemixwallet.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.TokensRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.event.Event

class NftViewModel(val tokensRepository: TokensRepository, repository: ContractRepository) : ViewModel() {

    val nftResult : MutableLiveData<Event<Pair<Nft, String>>> =  MutableLiveData()
    val nftResultLive : LiveData<Event<Pair<Nft, String>>> = nftResult

    /**
     * Internal rather than private so that NftAllCountCollector can post to it; other code should
     * observe allCountLive.
     */
    internal val _allCount : MutableLiveData<Int> = MutableLiveData()
    var allCountLive : LiveData<Int> = _allCount

    private var countJob : Job? = null

    fun reloadNftCount() {
        // Runs on the IO dispatcher in viewModelScope; a reload replaces the previous
        // collection, and clearing the ViewModel cancels it.
        countJob?.cancel()
        countJob = viewModelScope.launch(Dispatchers.IO) {
            // collect suspends until the count flow completes or this job is cancelled, so one job
            // stays alive for the whole collection.
            tokensRepository.countNfts().collect(NftAllCountCollector(this@NftViewModel))
        }
    }
}
