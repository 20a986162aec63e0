/*
 * Holds the state of a send screen for either the WEMIX coin or a token, with each form field and
 * result kept as LiveData. Whenever the balances, recipient or amount change, `estimateGas` asks
 * `Web3jRepository` for a gas limit and fee. It stores the estimate's gas limit, nonce and fee
 * caps in plain fields that the send step reads later. It also posts the total fee, whether the
 * coin balance covers it, and a formatted available amount. `estimateGas` cancels any running
 * estimate first, so only the newest input updates these fields. `updateMaxInput` toggles
 * max-amount mode after checking the balances.
 */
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
import kotlinx.coroutines.Job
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
    internal val web3jRepository: Web3jRepository,
    internal val contractRepository: ContractRepository
    ): ViewModel() {

    /**
     * Starts false, so `setToggleState(null)` can flip it without a null value. It is also exposed
     * as `checkRequired`.
     */
    @JvmField val toggleState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    @JvmField val toggleStateLive: LiveData<Boolean> = toggleState

    /**
     * Read only by the token path of `estimateGas`, where it is passed to the repository alongside
     * the encoded call.
     */
    val tokenAddress = MutableLiveData<String>()
    val senderAddress = MutableLiveData<String> ()
    val senderAddressLive: LiveData<String> get() = senderAddress
    val gasFeeText = MutableLiveData<String>()

    val tokenSymbol = MutableLiveData<String> ()
    @JvmField val tokenSymbolLive: LiveData<String> = tokenSymbol

    val selectedUnit = MutableLiveData<String> ()
    @JvmField val selectedUnitLive: LiveData<String> = selectedUnit

    /**
     * Kept as a string of the decimal count and parsed with `toInt` wherever it is used. It must
     * be set before any estimate runs, because `estimateGas` reads it with `!!`.
     */
    val decimals = MutableLiveData<String> ()
    @JvmField val decimalsLive: LiveData<String> = decimals

    @JvmField val loadingEvent = MutableLiveData<Event<Boolean>>()
    val loadingEventLive: LiveData<Event<Boolean>> get() = loadingEvent

    @JvmField val amountInput = MutableLiveData<String> ()
    @JvmField val recipientInput = MutableLiveData<String> ()

    /**
     * Total fee in wei from the latest successful estimate, as given by `calculateTotalFee`.
     */
    val gasFeeValue = MutableLiveData<BigInteger>()
    @JvmField val gasFeeValueLive: LiveData<BigInteger> = gasFeeValue

    /**
     * Set false on every successful estimate. It is set true only when a coin estimate fails with
     * a response code. The screen reads it as `feeChanged`.
     */
    val isSubmitting = MutableLiveData<Boolean>().apply { value = false }
    val isSubmittingLive: LiveData<Boolean> get() = isSubmitting

    @JvmField val navigationEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val navigationEventLive: LiveData<Event<Unit>> get() = navigationEvent

    // The send (ApprovalTokenBlock) signs with these values from the last estimate.
    internal var estimatedGas = BigInteger.ZERO
    internal var nonce = BigInteger.ZERO
    internal var priorityFee = BigInteger.ZERO
    internal var maxFeePerGas = BigInteger.ZERO

    /**
     * A null value counts as zero both in the fee check and in `updateMaxInput`.
     */
    internal val coinBalance = MutableLiveData<BigInteger>()
    @JvmField val coinBalanceLive: LiveData<BigInteger> = coinBalance

    /**
     * For tokens this value is shown as the available amount, and the fee is not subtracted from
     * it. When it is zero, `updateMaxInput` refuses max mode for a token.
     */
    internal val maxInputBalance = MutableLiveData<BigInteger>()
    @JvmField val maxInputBalanceLive: LiveData<BigInteger> = maxInputBalance

    /**
     * True only after a successful estimate. It turns false on an error or on any other status the
     * flow emits.
     */
    var isGasEstimated = false
    /**
     * Starts true. A successful estimate posts true again, and `updateMaxInput` will not enter max
     * mode while it is false.
     */
    private val isAmountReady = MutableLiveData<Boolean>().apply { value = true }
    @JvmField val isAmountReadyLive : LiveData<Boolean> = isAmountReady

    val maxInputEvent = MutableLiveData<Event<Unit>>()
    val maxInputEventLive: LiveData<Event<Unit>> get() = maxInputEvent

    @JvmField val isMaxInputActive = MutableLiveData<Boolean>().apply { value = false }
    @JvmField val isMaxInputActiveLive : LiveData<Boolean> = isMaxInputActive

    // ABI-encoded transfer call used for the token gas estimate
    internal lateinit var encodedTransfer: String
    @JvmField val transferHistoryResource = MutableLiveData<Resource<TransferHistory>>()
    @JvmField val transferHistoryResourceLive: LiveData<Resource<TransferHistory>> = transferHistoryResource

    private val amountLimit = MutableLiveData<Any>()
    /**
     * Starts empty and then receives the available amount formatted by `formatWei`.
     */
    val amountText = MutableLiveData<String>().apply { value = "" }
    val amountTextLive: LiveData<String> get() = amountText

    @JvmField val errorEvent = MutableLiveData<Event<String>>()
    @JvmField val errorEventLive: LiveData<Event<String>> = errorEvent

    val isLoadingFlag = MutableLiveData<Boolean>().apply { value = false }
    @JvmField val isLoadingFlagLive: LiveData<Boolean> = isLoadingFlag

    // The names that the screen's listeners read: the amount and recipient fields, the sender,
    // the available amount, the notice tick, and whether the coin balance covers the fee.
    @JvmField val amount: MutableLiveData<String> = amountInput
    @JvmField val transferAddress: MutableLiveData<String> = recipientInput
    @JvmField val myAddress: LiveData<String> = senderAddress
    @JvmField val availableBalanceLive: LiveData<String> = amountText
    @JvmField val feeChanged: LiveData<Boolean> = isSubmitting
    @JvmField val checkRequired: LiveData<Boolean> = toggleState
    /**
     * Set on each successful estimate by comparing the coin balance with the total fee. Token
     * sends also pay their fee in coin, so the coin balance is used there too.
     */
    @JvmField var feeEnough = false

    /**
     * Scales wei down by 10^unit and prints at most `unit` fraction digits, with comma grouping
     * and a dot separator. For example, 1234500000000000000000 with unit "18" gives 1234.5,
     * printed as "1,234.5". The division is exact because the divisor is a power of ten. A
     * negative value prints with a minus sign.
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

    /**
     * Reads the balances, then estimates the fee for what the fields hold.
     */
    suspend fun loadTokenInfo() {
        // The coroutine block is invoked inline here, so the balance refresh finishes before
        // `estimateGas` is called. `refreshBalance` instead launches it and returns at once.
        RefreshBalanceCoroutine(this, null).invoke(viewModelScope)
        estimateGas()
    }

    /** The recipient changed: the fee is estimated again. */
    fun refresh() = estimateGas()

    /** The amount changed: the fee is estimated again. */
    fun onAmountChanged() = estimateGas()

    /**
     * Fire-and-forget on IO. `estimateGas` calls it after a failed estimate.
     */
    fun refreshBalance() {
        viewModelScope.launch(Dispatchers.IO, block = RefreshBalanceCoroutine(this, null))
    }

    private var estimateJob: Job? = null

    fun estimateGas() {
        // Cancelling the previous job stops an estimate for older input from overwriting the
        // fields after a newer one.
        estimateJob?.cancel()
        estimateJob = viewModelScope.launch(Dispatchers.IO, block = {
            val recipient = recipientInput.value?.takeIf { it.isNotEmpty() } ?: senderAddress.value
            if (tokenSymbol.value!! == "WEMIX") {
                // Coin path. An empty recipient falls back to the sender's address. The amount has
                // its commas removed and is scaled by 10^decimals, so "1,000.5" with 18 decimals
                // becomes 1000500000000000000000 wei. An empty amount counts as 0. Text that does
                // not parse ends the job with no state changed, and `toBigInteger` drops any
                // digits finer than the token's decimals.
                web3jRepository.estimateGasLimitAndFee(
                    TransactionType.COIN,
                    recipient,
                    senderAddress.value,
                    amount = (
                        (if (amountInput.value.isNullOrEmpty()) "0" else amountInput.value.toString())
                            .replace(",", "").toBigDecimalOrNull() ?: return@launch
                    ).multiply(BigDecimal.TEN.pow(decimals.value!!.toInt())).toBigInteger(),
                    note = null, txData = null
                ).collectLatest {
                        result->
                    AppLog.tree.debug("status: ${result.status}, data: ${result.data} ${result.data?.formatGasFee()}")

                    when (result.status) {
                        Status.SUCCESS -> {

                            // 수수료 표시 [START]
                            result.data?.let {
                                gasFeeValue.postValue(it.calculateTotalFee())
                                estimatedGas = it.gasLimit
                                nonce = it.nonce
                                priorityFee = it.maxPriorityFeePerGas
                                maxFeePerGas = it.maxFeePerGas
                                // Available equals balance minus fee. For example, a balance of
                                // 10^18 and a fee of 2.1×10^14 leave 0.99979 at 18 decimals. The
                                // result can be negative when the fee is larger than the balance.
                                val coinBalance =
                                    coinBalanceLive.value ?: BigInteger.ZERO
                                feeEnough = coinBalance >= it.calculateTotalFee()
                                val available = coinBalance.subtract(it.calculateTotalFee())
                                val availableText =
                                    formatWei(available, decimals.value!!)
                                amountText.postValue(availableText)
                            }
                            // 수수료 표시 [END]
                            isSubmitting.postValue(false)
                            isAmountReady.postValue(true)
                            isGasEstimated = true
                        }

                        Status.ERROR -> {
                            // Only an error that carries a response code raises `isSubmitting`.
                            // Errors without one leave it as it was.
                            if (result.responseCode != null) {
                                isSubmitting.postValue(true)
                            }
                            refreshBalance()
                            isGasEstimated = false
                        }

                        else -> {
                            isGasEstimated = false
                        }
                    }
                }
            } else {
                // Token path. It builds the arguments of the token's transfer call, in this order:
                // recipient address, then amount in base units.
                val params = ArrayList<Type<*>>()
                // The entered recipient is used only when `WalletUtils.isValidAddress` accepts it.
                // This is stricter than the `recipient` passed to the repository below, which is
                // only checked for emptiness.
                if (!recipientInput.value.isNullOrEmpty() && WalletUtils.isValidAddress(recipientInput.value)) {
                    params.add(Address(recipientInput.value))
                } else {
                    // This is the same fallback for the token call: the sender's address fills the
                    // recipient slot of the transfer when no valid recipient is entered.
                    params.add(Address(senderAddressLive.value!!))
                }

                // Both branches strip commas and scale by 10^decimals the same way. An empty field
                // encodes 0, and unparseable text ends the job before anything is encoded.
                val amount = if (!amountInput.value.isNullOrEmpty()) {
                    val sendAmount = amountInput.value!!
                    if (sendAmount.contains(",")) {
                        Uint256(
                            (sendAmount.replace(",", "").replace(",", "").toBigDecimalOrNull() ?: return@launch)
                                .multiply(BigDecimal.TEN.pow(decimals.value!!.toInt())).toBigInteger()
                        )
                    } else {
                        Uint256(
                            (sendAmount.replace(",", "").toBigDecimalOrNull() ?: return@launch)
                                .multiply(BigDecimal.TEN.pow(decimals.value!!.toInt())).toBigInteger()
                        )
                    }
                } else {
                    Uint256(BigInteger("0"))
                }

                params.add(amount)

                // No output types are given, since the encoded call is only used as transaction
                // data.
                val function = Function(
                    FunctionType.TRANSFER.function,
                    params,
                    listOf()
                )

                // Written before the estimate is requested. As a lateinit property, it stays unset
                // until the first token estimate reaches this line.
                encodedTransfer = FunctionEncoder.encode(function)

                // The amount argument is null because the token amount travels inside
                // `encodedTransfer` as call data.
                web3jRepository.estimateGasLimitAndFee(
                    TransactionType.TOKEN,
                    recipient,
                    senderAddress.value,
                    tokenAddress.value,
                    null,
                    note = null, txData = encodedTransfer
                ).collectLatest {
                    AppLog.tree.debug("status: ${it.status}, data: ${it.data} ${it.data?.formatGasFee()}, message: ${it.message}")
                    when (it.status) {

                        Status.SUCCESS -> {
                            it.data?.let { tokenTransferResult ->

                                gasFeeValue.postValue(tokenTransferResult.calculateTotalFee())
                                estimatedGas = tokenTransferResult.gasLimit
                                nonce = tokenTransferResult.nonce
                                priorityFee = tokenTransferResult.maxPriorityFeePerGas
                                maxFeePerGas = tokenTransferResult.maxFeePerGas
                                feeEnough = (coinBalanceLive.value ?: BigInteger.ZERO) >= tokenTransferResult.calculateTotalFee()
                                // Unlike the coin path, nothing is subtracted here, because the
                                // fee comes out of the coin balance rather than the token.
                                val available = maxInputBalanceLive.value ?: BigInteger.ZERO
                                val availableText =
                                    formatWei(available, decimals.value!!)
                                amountText.postValue(availableText)
                            }
                            isSubmitting.postValue(false)
                            isAmountReady.postValue(true)
                            isGasEstimated = true
                        }

                        // Unlike the coin path, a token error never sets `isSubmitting`. It only
                        // triggers a balance refresh.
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
     * Checks run in order. A token with no max balance, or any asset with zero coin balance, emits
     * `maxInputEvent` and stops. If the amount is not ready, the event is emitted only for the
     * coin, and the method stops either way. Otherwise max mode flips: turning it on launches
     * `MaxInputCoroutine`, and turning it off clears the amount field. The method uses `value`
     * setters, so it must run on the main thread.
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

        if(isAmountReady.value == false) {
            if(tokenSymbol.value == "WEMIX")  maxInputEvent.value = Event(Unit)
            return
        }

        val currentValue = isMaxInputActive.value!!
        isMaxInputActive.value = !currentValue

        if (isMaxInputActive.value!!) {
            viewModelScope.launch(Dispatchers.IO, block = MaxInputCoroutine(this, null))
            return
        }

        amountInput.value = ""
    }

    /**
     * A null argument flips the current state, and a non-null one sets it directly.
     */
    fun setToggleState(toggle: Boolean?) {
        if (toggle == null) {
            toggleState.value = !toggleState.value!!

        } else {
            toggleState.value = toggle
        }
    }
}
