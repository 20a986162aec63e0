/*
 * Prepares a wallet transaction from a service request and exposes its fee, addresses, amount and
 * remaining balance as LiveData. prepareTransaction sets LiveData values directly, so it must run
 * on the main thread. It fills in the addresses and amount, starts estimateGas for a coin, token
 * or contract call, and for the two send types attaches a balance source to combinedBalance
 * through selectBalanceSource. estimateGas stores the fee in gasFee and the nonce, gas limit and
 * fee caps in plain vars for the send flows, or flags feeFailed and gasFeeError. The coin source
 * waits for gasFee or feeFailed before subtracting amount plus fee from the balance. The token
 * source starts only once currencySymbol gets a value and subtracts the amount from the token
 * balance; both sources set insufficientBalance and emit the formatted remainder.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.authverify.TokenInfoFlow
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.EstimateGasAndFee
import com.torsaren.wemixwallet.data.model.TransferHistory
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.TransactionType
import com.torsaren.wemixwallet.data.source.Web3jRepository
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeDecoder
import org.web3j.abi.datatypes.Function
import org.web3j.protocol.core.methods.response.AbiDefinition
import timber.log.Timber

/**
 * Each prepareTransaction call overwrites the addresses, rawAmount and, for contract calls,
 * encodedData; nonce, gasLimit, maxFee and maxPriorityFee change only on a successful estimate.
 */
class ServiceContractViewModel(
    val web3jRepository: Web3jRepository, val contractRepository: ContractRepository
) : ViewModel() {
    // Fields, not properties: the data binding, the fragment and the observers (Java) read them
    // as fields, the send and token flows (app.authverify) as members.
    private val gasFee = MutableLiveData<BigInteger>()
    @JvmField val gasFeeLive: LiveData<BigInteger> = gasFee
    /**
     * Only ever set to true, by a failed estimate; the coin balance source maps it to null so it
     * can stop waiting for a fee.
     */
    private val feeFailed = MutableLiveData<Boolean>()
    @JvmField val fromAddress = MutableLiveData<String>()
    @JvmField val fromAddressLive: LiveData<String> = fromAddress
    @JvmField val toAddress = MutableLiveData<String>()
    @JvmField val toAddressLive: LiveData<String> = toAddress
    /**
     * In wei for send and contract_execute, in the token's smallest unit for send_token;
     * prepareTransaction sets it for the first two, the token balance source posts it for the
     * third.
     */
    @JvmField val amount = MutableLiveData<BigInteger>()
    @JvmField val amountLive: LiveData<BigInteger> = amount
    val balanceText = MutableLiveData<String>()

    val tokenAddress = MutableLiveData<String>()

    val currencySymbol = MutableLiveData<String>()
    @JvmField val currencySymbolLive: LiveData<String> = currencySymbol

    /**
     * The token's decimal count as a string, parsed with toInt by the token balance source, where
     * a non-numeric value throws NumberFormatException.
     */
    val decimals = MutableLiveData<String>()
    @JvmField val decimalsLive: LiveData<String> = decimals

    /**
     * Stays "" until a contract_execute request encodes its call; a malformed abi or params resets
     * it to "".
     */
    @JvmField var encodedData = ""
    /**
     * The request's amount string, "0" when absent; it must be a plain integer, since
     * BigInteger(rawAmount) throws NumberFormatException on a value like "1.5".
     */
    private var rawAmount = ""

    val insufficientBalance = MutableLiveData(false)

    /**
     * Copied from the last successful estimate; these stay zero until one arrives.
     */
    var nonce: BigInteger = BigInteger.ZERO
    var gasLimit: BigInteger = BigInteger.ZERO
    /**
     * False while an estimate emission is handled and after a failed or loading one; true after
     * each SUCCESS, even one whose data was null.
     */
    var feeLoaded = false
    var maxFee: BigInteger = BigInteger.ZERO
    var maxPriorityFee: BigInteger = BigInteger.ZERO
    /**
     * Starts true, so the fee counts as unavailable until the first successful estimate clears it;
     * only token and contract estimates set it back to true.
     */
    @JvmField val gasFeeError = MutableLiveData(true)

    /**
     * Each selectBalanceSource call adds one of the two balance sources to this mediator.
     */
    @JvmField val combinedBalance = MediatorLiveData<Resource<String>>()
    /** The balance left after the request (coin for send, token for send_token). */
    @JvmField val coinBalance: LiveData<Resource<String>> = combinedBalance
    /**
     * The same object as coinBalance, so observers of either see whichever source was attached.
     */
    @JvmField val tokenBalance: LiveData<Resource<String>> = combinedBalance
    /**
     * asLiveData runs this block only while combinedBalance is active with it attached, and reruns
     * it from the start after a restart past the timeout, so fromAddress must be set before then.
     */
    private val afterCoinBalance = flow<Resource<String>> {
        emit(Resource.loading(null))
        var coinBalanceValue = ""
        var rawBalance = BigInteger.ZERO

        // Each SUCCESS emission replaces rawBalance; with none, coinBalanceValue stays empty and
        // the error result below is emitted.
        fromAddress.value!!.let { _fromAddress ->
            web3jRepository.getBalance(_fromAddress).collect { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        Timber.d("balance: ${resource.data}")
                        rawBalance = resource.data ?: BigInteger.ZERO
                        coinBalanceValue = formatWei(this@ServiceContractViewModel, rawBalance)

                        balanceText.postValue(coinBalanceValue)

                    }

                    else -> {}
                }
            }
        }
        // gasFee is posted asynchronously by estimateGas: wait for it, or for a failed estimate.
        // Balance, amount and fee are all in wei.
        val fee = merge(gasFee.asFlow(), feeFailed.asFlow().map { null }).first()
        // Example: a balance of 2×10^18 wei, an amount of 10^18 and a fee of 21000 gas × 10^11 =
        // 2.1×10^15 wei leave 997,900,000,000,000,000 wei, shown as "0.9979".
        if (fee != null && amount.value != null && coinBalanceValue.isNotEmpty()) {
            val convertedCoinBalance = BigDecimal(rawBalance)
            val convertedAmount = BigDecimal(amount.value!!)
            val convertedFee = BigDecimal(fee)

            val totalAmountPlusFee = convertedAmount.add(convertedFee)

            val remainingCoinBalance = convertedCoinBalance.subtract(totalAmountPlusFee)

            // A negative remainder is shown as "0" instead of a negative figure and flags
            // insufficientBalance.
            if (remainingCoinBalance >= BigDecimal("0")) {
                insufficientBalance.postValue(false)
                emit(Resource.success(formatWei(this@ServiceContractViewModel, remainingCoinBalance.toBigInteger())))
            } else {
                insufficientBalance.postValue(true)
                emit(Resource.success("0"))
            }
        } else {
            emit(Resource.error("잔고 조회 실패", null, null))
        }
    }.flowOn(Dispatchers.Default).asLiveData()
    /**
     * switchMap builds a new flow for every currencySymbol value, so a new symbol value restarts
     * the whole lookup; nothing runs until currencySymbol has a value.
     */
    private val afterTokenBalance = currencySymbolLive.switchMap {
        flow<Resource<String>> {
            emit(Resource.loading(null))
            // For send_token this is where the amount LiveData gets its value, from the rawAmount
            // stored by prepareTransaction.
            amount.postValue(BigInteger(rawAmount)) // 전송할 양

            var tokenBalanceValue: BigInteger? = null
            // The coin balance only feeds balanceText here; the remaining token balance below does
            // not use it.
            web3jRepository.getBalance(fromAddress.value!!).collect { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        Timber.d("balance: ${resource.data}")
                        val rawBalance = resource.data ?: BigInteger.ZERO
                        val coinBalanceValue = formatWei(this@ServiceContractViewModel, rawBalance)
                        balanceText.postValue(coinBalanceValue)
                    }

                    else -> {}
                }
            }
            // The last SUCCESS result wins; if none arrives, tokenBalanceValue stays null and the
            // error resource is emitted.
            contractRepository.getTokenMyBalance(tokenAddress.value!!)
                .collect { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            Timber.d("Tokenbalance: ${resource.data}, ${decimalsLive.value!!}")
                            tokenBalanceValue = resource.data!!
                        }

                        else -> {}
                    }
                }
            val tokenBalance = tokenBalanceValue
            if (tokenBalance != null) {
                // While amount still has no value, nothing follows the loading state.
                amount.value?.let { amount ->
                    val remainingTokenBalance = tokenBalance.subtract(amount)

                    val symbol = decimals.value!!
                    // Example: decimals "6", balance 5,000,000 and amount 7,000,000 give
                    // -2,000,000, divided to -2 and formatted "-2", so "0" is emitted; a remainder
                    // of 1,234,567,890 reads "1,234.56789".
                    val decimalFactor = BigDecimal.TEN.pow(symbol.toInt())
                    val convertedTokenBalance = BigDecimal(remainingTokenBalance)
                    val decimalFormat = DecimalFormat().apply {
                        isGroupingUsed = true
                        maximumFractionDigits = symbol.toInt()
                        isParseBigDecimal = true
                    }
                    // The separators are fixed whatever the device locale, because the text is
                    // parsed back below after removing ','.
                    val decimalFormatSymbols = decimalFormat.decimalFormatSymbols
                    decimalFormatSymbols.groupingSeparator = ','
                    decimalFormatSymbols.decimalSeparator = '.'
                    decimalFormat.decimalFormatSymbols = decimalFormatSymbols

                    val formattedConvertedTokenBalance =
                        decimalFormat.format(convertedTokenBalance.divide(decimalFactor))

                    // maximumFractionDigits equals decimals and dividing by a power of ten is
                    // exact, so this value keeps the sign of remainingTokenBalance.
                    val remainingTokenBalance2 =
                        BigDecimal(formattedConvertedTokenBalance.replace(",", ""))

                    if (remainingTokenBalance2 >= BigDecimal("0")) {
                        insufficientBalance.postValue(false)
                        emit(Resource.success(formattedConvertedTokenBalance))
                    } else {
                        insufficientBalance.postValue(true)
                        emit(Resource.success("0"))
                    }

                }

            } else {
                emit(Resource.error("잔고 조회 실패", null, null))
            }
        }.flowOn(Dispatchers.Default).asLiveData()
    }

    val transferHistory = MutableLiveData<Resource<TransferHistory>>()
    @JvmField val transferHistoryLive: LiveData<Resource<TransferHistory>> = transferHistory


    /**
     * The addresses, tokenAddress and amount are read when the IO coroutine starts, so callers set
     * them first; the value argument is always null.
     */
    fun estimateGas(transactionType: TransactionType, data: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            web3jRepository.estimateGasLimitAndFee(
                transactionType,
                toAddress.value,
                fromAddress.value,
                tokenAddress.value,
                amount.value,
                null,
                data
            ).collectLatest { resource ->
                Timber.d(
                    "status: ${resource.status}, data: ${resource.data} ${
                        (resource.data as EstimateGasAndFee?)?.formatGasFee()
                    }"
                )

                feeLoaded = false
                when (resource.status) {
                    Status.SUCCESS -> {
                        resource.data?.let {
                            // calculateTotalFee gives the fee in wei, the unit the coin source
                            // subtracts; the token and contract branch below posts the same value
                            // again.
                            val fee: BigInteger = it.calculateTotalFee()
                            gasFee.postValue(fee)
                            gasFeeError.postValue(false)
                            when (transactionType) {
                                TransactionType.TOKEN, TransactionType.CONTRACT -> {
                                    //토큰일때 Fee Wemix
                                    gasFee.postValue(it.calculateTotalFee())
                                }

                                else -> {}
                            }
                            // Plain vars written from the IO coroutine and read later by the send
                            // flows.
                            nonce = it.nonce
                            maxFee = it.maxFeePerGas
                            maxPriorityFee = it.maxPriorityFeePerGas
                            gasLimit = it.gasLimit
                        }
                        feeLoaded = true
                    }

                    // feeFailed lets the coin source stop waiting; for COIN, gasFeeError keeps its
                    // earlier value.
                    Status.ERROR -> {
                        feeFailed.postValue(true)
                        when (transactionType) {
                            TransactionType.TOKEN, TransactionType.CONTRACT -> {
                                gasFeeError.postValue(true)
                            }

                            else -> {}
                        }
                    }

                    else -> {
                        // Statuses other than SUCCESS and ERROR, such as loading, mark the fee
                        // unavailable for token and contract estimates only.
                        when (transactionType) {
                            TransactionType.TOKEN, TransactionType.CONTRACT -> {
                                gasFeeError.postValue(true)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The call that a contract_execute request asks for: abi is the function's ABI entry as
         * JSON ({"name": ..., "inputs": [{"type": ...}, ...]}), params the values of its inputs,
         * in order. Malformed JSON throws an IOException (Jackson).
         */
        private fun contractFunction(abi: String, params: List<Any>): Function {
            // The entry's outputs are ignored, because encoding a call needs only its name and
            // inputs.
            val entry = ObjectMapper().readValue(abi, AbiDefinition::class.java)
            // params must have at least as many items as there are inputs, or params[i] throws
            // IndexOutOfBoundsException; extra items are ignored.
            val inputs = entry.inputs.mapIndexed { i, input -> TypeDecoder.instantiateType(input.type, params[i]) }
            return Function(entry.name, inputs, emptyList())
        }

        // Wei 값을 받아서 소수점 18자리로 포맷
        private fun formatWei(
            serviceContractViewModel: ServiceContractViewModel, wei: BigInteger
        ): String {
            // Dividing by 10^18 is always exact for wei, so 1,500,000,000,000,000,000 wei becomes
            // "1.5" and 1234×10^18 wei reads "1,234".
            val decimalFactor = BigDecimal.TEN.pow("18".toInt())
            val convertedWei = BigDecimal(wei)
            val decimalFormat = DecimalFormat().apply {
                isGroupingUsed = true
                maximumFractionDigits = "18".toInt()
                isParseBigDecimal = true
            }
            val decimalFormatSymbols = decimalFormat.decimalFormatSymbols
            decimalFormatSymbols.groupingSeparator = ','
            decimalFormatSymbols.decimalSeparator = '.'
            decimalFormat.decimalFormatSymbols = decimalFormatSymbols

            val formattedConvertedWei = decimalFormat.format(convertedWei.divide(decimalFactor))
            return formattedConvertedWei
        }
    }

    fun prepareTransaction(
        type: String,
        from: String,
        to: String,
        amount: String?,
        contractAddress: String?,
        abi: String?,
        params: String?
    ) {
        // type and from are required for every request; to may be empty.
        if (type.isEmpty() || from.isEmpty()) {
            Timber.d("Data is not filled")
            return
        }
        // setValue makes the values visible at once to estimateGas and the balance sources, and
        // must be called on the main thread.
        fromAddress.value = from
        toAddress.value = to
        rawAmount = amount ?: "0"

        when (type) {
            "send" -> {
                currencySymbol.value = "WEMIX"
                this.amount.value = BigInteger(rawAmount)
                // A coin estimate with no data; selectBalanceSource then attaches the coin source,
                // since the symbol is now WEMIX.
                estimateGas(TransactionType.COIN, null)
            }

            "send_token" -> {
                if (contractAddress.isNullOrEmpty()) {
                    Timber.d("Data is not filled")
                    return
                }
                tokenAddress.value = contractAddress
                // selectBalanceSource below does not wait for this coroutine; it picks the token
                // source unless currencySymbol still holds "WEMIX".
                viewModelScope.launch(Dispatchers.IO) {
                    // The token's symbol and decimals; the symbol starts the token balance source,
                    // whose result encodes the transfer and estimates its fee (ServiceEventObserver).
                    TokenInfoFlow(this@ServiceContractViewModel, contractAddress).execute()
                    // Runs only after TokenInfoFlow.execute returns, as a token estimate with no
                    // call data.
                    estimateGas(TransactionType.TOKEN, null)
                }
            }

            "contract_execute" -> {
                //WEMIX 수량 있을 경우 구현
                currencySymbol.value = "WEMIX"
                // The symbol and amount are set before the checks, so they persist even when the
                // request is rejected.
                this.amount.value = BigInteger(rawAmount)
                if (contractAddress.isNullOrEmpty() || abi.isNullOrEmpty() || params.isNullOrEmpty()) {
                    Timber.d("Data is not filled")
                    return
                }
                tokenAddress.value = contractAddress

                // Jackson parse errors extend IOException, so a malformed abi or params leaves
                // encodedData empty and gas is still estimated with "". Other exceptions propagate.
                encodedData = try {
                    // params is a JSON array of the input values in order; Jackson yields String,
                    // Integer, Long, BigInteger or Double items for instantiateType.
                    val values = ObjectMapper().readValue(params, object : TypeReference<List<Any>>() {})
                    // FunctionEncoder.encode returns the 0x-prefixed function selector followed by
                    // the 32-byte argument words.
                    FunctionEncoder.encode(contractFunction(abi, values))
                } catch (e: IOException) {
                    Timber.e(e)
                    e.printStackTrace()
                    ""
                }
                estimateGas(TransactionType.CONTRACT, encodedData)
                // Returns before selectBalanceSource, so a contract call gets no balance source.
                return
            }

            else -> return
        }
        //공통
        selectBalanceSource()
    }


    /**
     * Balance Flow~
     */
    fun selectBalanceSource() {
        // The source is chosen from currencySymbol once, at call time; addSource forwards every
        // value of that source while combinedBalance is active.
        if (currencySymbol.value == "WEMIX") {
            combinedBalance.addSource(afterCoinBalance) { combinedBalance.value = it }
        } else {
            combinedBalance.addSource(afterTokenBalance) { combinedBalance.value = it }
        }
    }
}
