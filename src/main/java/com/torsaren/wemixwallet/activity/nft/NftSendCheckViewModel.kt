package com.torsaren.wemixwallet.activity.nft

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.nft.hilt.NftSendCheckAddressMapper
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.EstimateGasAndFee
import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.model.TransferHistory
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.FunctionType
import com.torsaren.wemixwallet.data.source.TransactionType
import com.torsaren.wemixwallet.data.source.Web3jRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger

/**
 * Sending an NFT, step 2: the wallet's coin balance, the fee of transferFrom(my address, to
 * address, token id) and, once the PIN is verified, the signed transaction and its result.
 */
class NftSendCheckViewModel(
    @JvmField val web3jRepository: Web3jRepository,
    private val contractRepository: ContractRepository
) : ViewModel() {
    lateinit var myAddress: String
    lateinit var toAddress: String
    lateinit var nft: Nft

    /** The encoded transferFrom call and its estimate, which the send uses as they are. */
    var txData: String? = null
    var estimate: EstimateGasAndFee? = null

    /** Whether the coin balance covers the estimated fee. */
    @JvmField
    var feeEnough = false

    private val fee = MutableLiveData<BigInteger>()

    /** The estimated fee in wei (maximum fee per gas times the gas limit). */
    @JvmField
    val balance: LiveData<BigInteger> = fee

    /** An address event asks for that address's coin balance. */
    val address = MutableLiveData<Event<String>>()

    @Suppress("UNCHECKED_CAST")
    val walletBalance: LiveData<Resource<BigInteger>?> =
        address.switchMap { NftSendCheckAddressMapper(this).apply(it) as LiveData<Resource<BigInteger>?> }

    val transferHistory = MutableLiveData<Resource<TransferHistory>>()

    fun load(myAddress: String, toAddress: String, nft: Nft) {
        this.myAddress = myAddress
        this.toAddress = toAddress
        this.nft = nft
        address.value = Event(myAddress)
        viewModelScope.launch(Dispatchers.IO) { estimateFee() }
    }

    private suspend fun estimateFee() {
        val function = Function(
            FunctionType.TRANSFER_FROM.function,
            listOf(Address(myAddress), Address(toAddress), Uint256(BigInteger(nft.tokenId))),
            emptyList()
        )
        val data = FunctionEncoder.encode(function)
        txData = data
        web3jRepository.estimateGasLimitAndFee(TransactionType.NFT, toAddress, myAddress, nft.contract, null, null, data)
            .collect { result ->
                val estimated = result.data
                if (result.status == Status.SUCCESS && estimated != null) {
                    estimate = estimated
                    val totalFee = estimated.calculateTotalFee()
                    web3jRepository.getBalance(myAddress).collect { coin ->
                        if (coin.status == Status.SUCCESS) {
                            feeEnough = coin.data!! >= totalFee
                        }
                    }
                    fee.postValue(totalFee)
                }
            }
    }
}
