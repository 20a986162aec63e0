/*
 * Holds the token shown on a detail screen and derives its transfer history and balance from it.
 * Setting tokenLiveData drives transferHistories through switchMap. balance is filled only when
 * loadBalance is called after a token is set. The token with the "WEMIX" symbol is read through
 * Web3jRepository and all transfer histories, and every other token goes by its contract through
 * ContractRepository and a per-contract history query.
 */
package com.torsaren.wemixwallet.activity.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.Token
import com.torsaren.wemixwallet.data.model.TransferHistory
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.TransferHistoryRepository
import com.torsaren.wemixwallet.data.source.Web3jRepository
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.event.Event

class TokenDetailViewModel(
    val web3jRepository: Web3jRepository,
    private val transferHistoryRepository: TransferHistoryRepository,
    val contractRepository : ContractRepository
) : ViewModel() {

    init {
        MutableLiveData<Boolean>().value=false
    }

    /**
     * The only writable source of the token. token is a read-only view of this same object.
     */
    val tokenLiveData = MutableLiveData<Token>()
    @JvmField
    val token: LiveData<Token> = tokenLiveData
    @JvmField
    val balance = MediatorLiveData<Resource<BigInteger>>()

    @JvmField
    val transferHistories: LiveData<List<TransferHistory>> = tokenLiveData.switchMap {
        when(it.symbols){
            "WEMIX" -> transferHistoryRepository.getAllTransferHistories()
            else -> transferHistoryRepository.getTransferHistoriesByContract(it.contract)
        }
    }

    @JvmField
    val historyClickEvent = MutableLiveData<Event<TransferHistory>>()
    /**
     * A read-only view of historyClickEvent, which list clicks write to.
     */
    val historyClicks: LiveData<Event<TransferHistory>> = historyClickEvent

    private var balanceSource: LiveData<*>? = null

    /**
     * Does nothing until a token is set. Each call replaces the previous source of balance with a
     * new one for the current token.
     */
    fun loadBalance() {
        token.value?.let { value ->
            balanceSource?.let { balance.removeSource(it) }
            if(value.symbols == "WEMIX"){
                val walletBalance = web3jRepository.getWalletBalance(value.contract)
                balanceSource = walletBalance
                balance.addSource(walletBalance) {
                    balance.value = it
                }
            } else {
                // The flow runs on the IO dispatcher. As LiveData, it collects only while balance
                // itself has an active observer.
                val contractBalance = contractRepository.getTokenMyBalance(value.contract).flowOn(Dispatchers.IO).asLiveData()
                balanceSource = contractBalance
                balance.addSource(contractBalance) {
                    balance.value = it
                }
            }
        }
    }
}
