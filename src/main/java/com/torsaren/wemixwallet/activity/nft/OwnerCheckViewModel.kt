/*
 * Looks up the owner of one NFT by contract address and token id and publishes the Resource result
 * through owner.
 */
package com.torsaren.wemixwallet.activity.nft

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.source.ContractRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OwnerCheckViewModel(
    private val contractRepository: ContractRepository
) : ViewModel() {
    private val ownerLiveData = MutableLiveData<Resource<String>>()
    val owner: LiveData<Resource<String>> = ownerLiveData

    @JvmField
    val tokenId = MutableLiveData<Long>()

    fun setOwner(contractAddress: String, tokenId: String) {
        // Runs on the Default dispatcher, off the main thread, so the result must go out with
        // postValue. tokenId is parsed as base 10, for example "42". The parameter shadows the
        // tokenId field, which this method leaves unchanged.
        viewModelScope.launch(Dispatchers.Default) {
            ownerLiveData.postValue(contractRepository.getOwner(contractAddress, tokenId.toBigInteger()))
        }
    }
}
