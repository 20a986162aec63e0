package com.torsaren.wemixwallet.activity.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.TransferHistory
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.FunctionType
import com.torsaren.wemixwallet.data.source.TransactionType
import com.torsaren.wemixwallet.data.source.Web3jRepository
import app.event.Event
import java.text.DecimalFormat
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.crypto.WalletUtils
import app.log.AppLog
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.generated.Uint256
import u6.MaxInputCoroutine
import u6.RefreshBalanceCoroutine

/*
*  목적 : 코인, 토큰 전송
*/
class TransferViewModel(
    private val web3jRepository: Web3jRepository,
    private val contractRepository: ContractRepository
    ): ViewModel() {

    val toggleState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val toggleStateLive: LiveData<Boolean> get() = toggleState

    val tokenAddress = MutableLiveData<String>()
    val senderAddress = MutableLiveData<String> ()
    val senderAddressLive: LiveData<String> get() = senderAddress
    val gasFeeText = MutableLiveData<String>()

    val tokenSymbol = MutableLiveData<String> ()
    val tokenSymbolLive: LiveData<String> get() = tokenSymbol

    val selectedUnit = MutableLiveData<String> ()
    val selectedUnitLive: LiveData<String> get() = selectedUnit

    val decimals = MutableLiveData<String> ()
    val decimalsLive: LiveData<String> get() = decimals

    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val loadingEventLive: LiveData<Event<Boolean>> get() = loadingEvent

    val amountInput = MutableLiveData<String> ()
    val recipientInput = MutableLiveData<String> ()

    val gasFeeValue = MutableLiveData<BigInteger>()
    val gasFeeValueLive: LiveData<BigInteger> get() = gasFeeValue

    val isSubmitting = MutableLiveData<Boolean>().apply { value = false }
    val isSubmittingLive: LiveData<Boolean> get() = isSubmitting

    val navigationEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val navigationEventLive: LiveData<Event<Unit>> get() = navigationEvent

    private var estimatedGas = BigInteger.ZERO
    private var maxFeePerGas = BigInteger.ZERO
    private var priorityFee = BigInteger.ZERO
    private var baseFee = BigInteger.ZERO

    private val coinBalance = MutableLiveData<BigInteger>()
    val coinBalanceLive: LiveData<BigInteger> get() = coinBalance

    private val maxInputBalance = MutableLiveData<BigInteger>()
    val maxInputBalanceLive: LiveData<BigInteger> get() = maxInputBalance

    var isGasEstimated = false
    private val isAmountReady = MutableLiveData<Boolean>().apply { value = true }
    val isAmountReadyLive : LiveData<Boolean> get() = isAmountReady

    val maxInputEvent = MutableLiveData<Event<Unit>>()
    val maxInputEventLive: LiveData<Event<Unit>> get() = maxInputEvent

    private val isMaxInputActive = MutableLiveData<Boolean>().apply { value = false }
    val isMaxInputActiveLive : LiveData<Boolean> get() = isMaxInputActive

    // ABI-encoded transfer call used for the token gas estimate
    private lateinit var encodedTransfer: String
    val transferHistoryResource = MutableLiveData<Resource<TransferHistory>>()
    val transferHistoryResourceLive: LiveData<Resource<TransferHistory>> get() = transferHistoryResource

    private val amountLimit = MutableLiveData<Any>()
    val amountText = MutableLiveData<String>().apply { value = "" }
    val amountTextLive: LiveData<String> get() = amountText

    val errorEvent = MutableLiveData<Event<String>>()
    val errorEventLive: LiveData<Event<String>> get() = errorEvent

    val isLoadingFlag = MutableLiveData<Boolean>().apply { value = false }
    val isLoadingFlagLive: LiveData<Boolean> get() = isLoadingFlag

    /**
     * unit is the decimal count as a string, e.g. 1500000000000000000 with "18" gives 1.5.
     * Dividing by a power of ten always terminates, so divide needs no rounding mode. Separators
     * are fixed to ',' and '.' whatever the device locale. A non-numeric unit throws
     * NumberFormatException.
     */
    fun formatWei(value: BigInteger,unit:String):String {
        val divisor = BigDecimal.TEN.pow(unit.toInt())
        val decimalValue = BigDecimal(value)
        val df = DecimalFormat().apply {
            isGroupingUsed = true
            maximumFractionDigits = unit.toInt()
            isParseBigDecimal = true
        }
        df.decimalFormatSymbols = df.decimalFormatSymbols.apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }
        return df.format(decimalValue.divide(divisor))
    }

    fun refreshBalance() {
        viewModelScope.launch(Dispatchers.IO, block = RefreshBalanceCoroutine(this, null))
    }

    fun estimateGas() {
        viewModelScope.launch(Dispatchers.IO, block = {
            if (tokenSymbol.value!! == "WEMIX") {
                // Without a recipient the sender's own address stands in, so the fee can be
                // estimated before the field is filled.
                web3jRepository.estimateGasLimitAndFee(
                    TransactionType.COIN,
                    recipientInput.value ?: senderAddress.value,
                    senderAddress.value,
                    value = BigDecimal(
                        (if (amountInput.value.isNullOrEmpty()) "0" else amountInput.value.toString())
                            .replace(",", "")
                    ).multiply(BigDecimal.TEN.pow(decimals.value!!.toInt())).toBigInteger(),
                    data = null
                ).collectLatest {
                        result->
                    AppLog.tree.debug("status: ${result.status}, data: ${result.data} ${result.data?.formatGasFee()}")

                    // Results come through collectLatest, so a newer emission cancels handling of
                    // an older one.
                    when (result.status) {
                        Status.SUCCESS -> {

                            // 수수료 표시 [START]
                            result.data?.let {
                                gasFeeValue.postValue(it.calculateTotalFee())
                                estimatedGas = it.gasLimit
                                maxFeePerGas = it.nonce
                                priorityFee = it.maxPriorityFeePerGas
                                baseFee = it.maxFeePerGas
                                val coinBalance =
                                    coinBalanceLive.value ?: BigInteger.ZERO
                                // The coin amount shown is the balance left after the fee. For
                                // example, a balance of 2×10^18 wei minus a fee of 21000×10^9 wei
                                // leaves 1999979000000000000 wei, which is the value 1.999979 with
                                // decimals 18. A fee larger than the balance gives a negative
                                // figure.
                                val result2 = coinBalance.subtract(it.calculateTotalFee())
                                val formatSportAmount =
                                    formatWei(result2, decimals.value!!)
                                amountText.postValue(formatSportAmount)
                            }
                            // 수수료 표시 [END]
                            isSubmitting.postValue(false)
                            isAmountReady.postValue(true)
                            // isGasEstimated is true only after a successful estimate; errors and
                            // any other status clear it.
                            isGasEstimated = true
                        }

                        Status.ERROR -> {
                            // Only errors that carry a response code set isSubmitting; other
                            // errors leave it unchanged.
                            if (result.responseCode != null) {
                                isSubmitting.postValue(true)
                            }
                            // A failed estimate fetches the balance again.
                            refreshBalance()
                            isGasEstimated = false
                        }

                        else -> {
                            isGasEstimated = false
                        }
                    }
                }
            } else {
                val params = ArrayList<Type<*>>()
                if (!recipientInput.value.isNullOrEmpty()) {
                    if (WalletUtils.isValidAddress(recipientInput.value)) {
                        params.add(Address(recipientInput.value))
                    }
                } else {
                    // This is the same fallback for the token call: the sender's address fills the
                    // recipient slot of the transfer.
                    params.add(Address(senderAddressLive.value!!))
                }

                val amount = if (!amountInput.value.isNullOrEmpty()) {
                    val sendAmount = amountInput.value!!
                    if (sendAmount.contains(",")) {
                        Uint256(
                            BigDecimal(sendAmount.replace(",", "").replace(",", ""))
                                .multiply(BigDecimal.TEN.pow(decimals.value!!.toInt())).toBigInteger()
                        )
                    } else {
                        Uint256(
                            BigDecimal(sendAmount.replace(",", ""))
                                .multiply(BigDecimal.TEN.pow(decimals.value!!.toInt())).toBigInteger()
                        )
                    }
                } else {
                    Uint256(BigInteger("0"))
                }

                params.add(amount)

                val function = Function(
                    FunctionType.TRANSFER.function,
                    params,
                    listOf()
                )

                // This is assigned only in the token branch, so reading it before a token estimate
                // has run throws.
                encodedTransfer = FunctionEncoder.encode(function)

                // The token amount travels in the encoded call data, so the coin value is null.
                web3jRepository.estimateGasLimitAndFee(
                    TransactionType.TOKEN,
                    recipientInput.value ?: senderAddress.value,
                    senderAddress.value,
                    tokenAddress.value,
                    null,
                    data = encodedTransfer
                ).collectLatest {
                    AppLog.tree.debug("status: ${it.status}, data: ${it.data} ${it.data?.formatGasFee()}, message: ${it.message}")
                    when (it.status) {

                        Status.SUCCESS -> {
                            it.data?.let { tokenTransferResult ->

                                gasFeeValue.postValue(tokenTransferResult.calculateTotalFee())
                                estimatedGas = tokenTransferResult.gasLimit
                                maxFeePerGas = tokenTransferResult.nonce
                                priorityFee = tokenTransferResult.maxPriorityFeePerGas
                                baseFee = tokenTransferResult.maxFeePerGas
                                // For a token the amount shown is the whole token balance, with no
                                // fee subtracted.
                                val result2 = maxInputBalanceLive.value ?: BigInteger.ZERO
                                val formatSportAmount =
                                    formatWei(result2, decimals.value!!)
                                amountText.postValue(formatSportAmount)
                            }
                            isSubmitting.postValue(false)
                            isAmountReady.postValue(true)
                            isGasEstimated = true
                        }

                        Status.ERROR -> {
                            refreshBalance()
                            isGasEstimated = false
                        }

                        else -> {
                            isGasEstimated = false
                        }
                    }
                }
            }

        })
    }

    /**
     * This must run on the main thread, since it sets LiveData values directly. A token with zero
     * token balance, or any asset with zero coin balance, only fires maxInputEvent and leaves the
     * toggle as it is.
     */
    fun updateMaxInput() {
        AppLog.tree.debug("maxInputAvailable: ${isAmountReady.value}")
        if (tokenSymbol.value != "WEMIX" && (maxInputBalance.value ?: BigInteger.ZERO) == BigInteger.ZERO) {
            maxInputEvent.value = Event(Unit)
            return
        }
        if ((coinBalance.value ?: BigInteger.ZERO) == BigInteger.ZERO) {
            maxInputEvent.value = Event(Unit)
            return
        }

        // While the amount is not ready, only WEMIX fires the event; a token returns silently.
        if(isAmountReady.value == false) {
            if(tokenSymbol.value == "WEMIX")  maxInputEvent.value = Event(Unit)
            return
        }

        // This relies on the initial false set at construction. Turning it on starts
        // MaxInputCoroutine, and turning it off clears the amount.
        val currentValue = isMaxInputActive.value!!
        isMaxInputActive.value = !currentValue

        if (isMaxInputActive.value!!) {
            viewModelScope.launch(Dispatchers.IO, block = MaxInputCoroutine(this, null))
            return
        }

        amountInput.value = ""
    }

    /**
     * null flips the current state and a value sets it; the flip relies on the initial false.
     */
    fun setToggleState(toggle: Boolean?) {
        if (toggle == null) {
            toggleState.value = !toggleState.value!!

        } else {
            toggleState.value = toggle
        }
    }
}
