/*
 * Talks to a node through web3j to read balances, estimate gas and fees, and sign and broadcast
 * coin, token and NFT transfers, saving each transfer's progress through TransferHistoryDao. Most
 * operations are cold Flows that emit Resource values; the send flows emit loading first, then
 * either an error or, once the receipt arrives, a success carrying the finished TransferHistory.
 * The expected order is estimateGasLimitAndFee first, whose EstimateGasAndFee holds the gas limit,
 * nonce, tip and fee cap that a send method then signs with through KeyManager. Each send inserts
 * a placeholder history row right after broadcast and inserts again with receipt data once mined,
 * and pendingTransactionRequest resumes that wait for rows left without a receipt.
 */
package com.torsaren.wemixwallet.data.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.EstimateGasAndFee
import com.torsaren.wemixwallet.data.model.TransferHistory
import com.torsaren.wemixwallet.data.source.local.db.TransferHistoryDao
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.web3j.crypto.RawTransaction
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthGetBalance
import org.web3j.protocol.core.methods.response.EthSendTransaction
import app.wallet.KeyManager
import timber.log.Timber
import util.Web3Util
import org.web3j.crypto.WalletUtils

/**
 * Holds no mutable state of its own; every method works through the injected web3j client, key
 * manager and DAO, and the Context is used only for signing and for one error string.
 */
class Web3jRepository(
    private val keyManager: KeyManager,
    private val context: Context,
    private val usingWeb3j: Web3j,
    private val transferHistoryDao: TransferHistoryDao
){
    /**
     * Converts wei to a decimal ether string by dividing by 10^18, keeping up to 18 fraction
     * digits. The division is exact because any integer divided by a power of ten terminates. For
     * example 1234500000000000000000 wei gives 1,234.5.
     */
    private fun formatWei(wei: BigInteger): String {
        val weiInEth = BigDecimal("10").pow(18)
        val weiBigDecimal = BigDecimal(wei)
        return DecimalFormat().apply {
            isGroupingUsed = true
            maximumFractionDigits = 18
            isParseBigDecimal = true
            // The symbols are assigned back through the setter, so the output uses ',' for groups
            // and '.' for decimals whatever the device locale.
            decimalFormatSymbols = this.decimalFormatSymbols.apply {
                groupingSeparator = ','
                decimalSeparator = '.'
            }
        }.format(weiBigDecimal.divide(weiInEth))
    }
    /**
     * Only thrown exceptions become an error here; an RPC error inside the response still comes
     * back as success, so callers must check hasError on the data themselves, as getWalletBalance
     * does.
     */
    private fun fetchBalance(address: String): Resource<EthGetBalance> {
        return try {
            val request = usingWeb3j.ethGetBalance(address, DefaultBlockParameterName.LATEST).send()
            Resource.success(request)
        } catch (e: java.lang.Exception) {
            Resource.error(e.message ?: "Unknown Error", null)
        }
    }
    /**
     * Checks the inputs for the given type, then makes up to four RPC calls in order (nonce, base
     * fee, tip, gas estimate) and stops at the first failure. Every path emits exactly one
     * Resource, either an error or the EstimateGasAndFee, with no loading state. Since send()
     * blocks and this flow has no flowOn, it must be collected off the main thread.
     */
    suspend fun estimateGasLimitAndFee(
        type: TransactionType,
        toAddress: String?,
        fromAddress: String?,
        contractAddress: String? = null,
        amount: BigInteger? =BigInteger.ZERO,
        note: String?,
        txData: String?
    ): Flow<Resource<EstimateGasAndFee>> = flow {
        // A coin transfer needs sender, recipient and amount; a zero amount passes, and only a
        // null one is rejected.
        if (type == TransactionType.COIN) {
            if (fromAddress.isNullOrEmpty() || toAddress.isNullOrEmpty() || amount == null
            ) {
                emit(Resource.error("Data is not filled", null, null))
                return@flow
            }
        }

        // Token and contract calls are estimated against contractAddress with txData as the call
        // data, so both must be present in addition to the two addresses.
        if (type == TransactionType.TOKEN || type == TransactionType.CONTRACT) {
            if (fromAddress.isNullOrEmpty() || toAddress.isNullOrEmpty() || contractAddress.isNullOrEmpty() || txData.isNullOrEmpty()) {
                emit(Resource.error("Data is not filled", null, null))
                return@flow
            }
        }

        // NFT transfers need the same four fields as token calls and take the same contract path
        // in the estimate below.
        if (type == TransactionType.NFT) {
            if (fromAddress.isNullOrEmpty() || toAddress.isNullOrEmpty() || contractAddress.isNullOrEmpty() || txData.isNullOrEmpty()) {
                emit(Resource.error("Data is not filled", null, null))
                return@flow
            }
        }

        // The nonce counts transactions in the pending block state. It is returned in
        // EstimateGasAndFee so the send methods sign with the same value.
        val nonce = try{
            // Counting with PENDING rather than LATEST lets a second send made before the first is
            // mined get the next nonce.
            val ethGetTransactionCount = usingWeb3j.ethGetTransactionCount(fromAddress, DefaultBlockParameterName.PENDING).send()
            if (ethGetTransactionCount.hasError()) {
                emit(Resource.error(ethGetTransactionCount.error.message, null, ethGetTransactionCount.error.code))
                return@flow
            }
            ethGetTransactionCount.transactionCount
        }catch (e: Exception){
            e.printStackTrace()
            emit(Resource.error(e.message ?: "Unknown Error",null, null))
            return@flow
        }
        val baseFeePerGas = try{
            // Requests fee history for one block ending at the latest one with no reward
            // percentiles; first() takes that block's base fee. An empty list would throw and be
            // reported through the catch below.
            val baseFee = usingWeb3j.ethFeeHistory(1, DefaultBlockParameterName.LATEST, emptyList()).send()
            if (baseFee.hasError()) {
                emit(Resource.error(baseFee.error.message, null, baseFee.error.code))
                return@flow
            }
            val baseFeePerGas =
                baseFee.result.baseFeePerGas.first()
            baseFeePerGas
        } catch (e: Exception) {
            emit(Resource.error(e.message ?: "Unknown Error",null, null))
            return@flow
        }

        val tip = try {
            // The node's suggested priority fee is returned unchanged and later signed as
            // maxPriorityFeePerGas.
            val tipCap = usingWeb3j.ethMaxPriorityFeePerGas().send()
            if (tipCap.hasError()) {
                emit(Resource.error(tipCap.error.message, null, tipCap.error.code))
                return@flow
            }
            tipCap.maxPriorityFeePerGas
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Resource.error(e.message ?: "Unknown Error",null, null))
            return@flow
        }

        // The fee cap is ten times the base fee plus the tip, so the transaction stays valid while
        // the base fee rises up to tenfold. For example a base fee of 100 gwei and a tip of 1 gwei
        // give 1,001 gwei.
        val gasPrice = baseFeePerGas.multiply(BigInteger("10")).add(tip)
        // Only the recipient is validated, and only after the three RPC calls; for token and NFT
        // types the estimate itself targets contractAddress, which this check does not cover.
        val recipientAddressCheck = WalletUtils.isValidAddress(toAddress)
        if(!recipientAddressCheck){
            emit(Resource.error(context.getString(R.string.toast_error_invalid_address), null, null))
            return@flow
        }
        try {
            // The coin estimate sends amount to toAddress with no data. Gas price is left null so
            // that the tip and fee cap fields carry the pricing, and the 1112L value matches the
            // one every send method signs with.
            val ethEstimateGas = if (type == TransactionType.COIN) {
                usingWeb3j.ethEstimateGas(
                    Transaction(
                        fromAddress,
                        nonce,
                        null,
                        BigInteger.ONE,
                        toAddress,
                        if (type == TransactionType.COIN) amount else null,
                        null,
                        1112L,
                        tip,
                        gasPrice,
                    )
                ).send()
            } else {
                // Contract-style calls estimate the call data sent to contractAddress with no
                // value, matching what sendTokenTransaction and sendNftTransaction later sign.
                usingWeb3j.ethEstimateGas(
                    Transaction(
                        fromAddress,
                        nonce,
                        null,
                        BigInteger.ONE,
                        contractAddress,
                        null,
                        txData,
                        1112L,
                        tip,
                        gasPrice,
                    )
                ).send()
            }

            // Only coin estimates pass the node's message and code through; other types report a
            // generic message with no code, so callers see no node detail for them.
            if(ethEstimateGas.hasError()){
                Timber.d("ERROR! ${ethEstimateGas.error.message}(${ethEstimateGas.error.code})")
                if(type == TransactionType.COIN){
                    emit(Resource.error(ethEstimateGas.error.message, null, ethEstimateGas.error.code))
                }else {
                    emit(Resource.error("Unknown Error", null, null))
                }
                return@flow
            }

            // The node's estimate becomes the gas limit handed to the send methods as is, with no
            // margin added.
            val gasLimit = ethEstimateGas.amountUsed
            emit(
                Resource.success(
                    EstimateGasAndFee(
                        gasLimit,
                        nonce,
                        tip,
                        gasPrice
                    )
                )
            )
        } catch (e: Exception) {
            Timber.d(e.message)
            emit(Resource.error(e.message ?: "Unknown Error",null, null))
        }

    }
    /**
     * Gives the fee for a plain transfer as the legacy gas price times 21,000 gas, the fixed cost
     * of a transfer without data; at 100 gwei this is 2,100,000 gwei. It emits one Resource and no
     * loading state.
     */
    fun estimateMinimumGas(): Flow<Resource<BigInteger>> = flow {
        val price = try{

            val gasPrice = usingWeb3j.ethGasPrice().send()
            if(gasPrice.hasError()) {
                emit(Resource.error(gasPrice.error.message, null, gasPrice.error.code))
                return@flow
            }
            gasPrice.gasPrice
        }catch(e: Exception){
            Timber.d(e.message)
            emit(Resource.error(e.message ?: "Unknown Error",null, null))
            return@flow
        }
        val gasLimit = BigInteger("21000")

        emit(Resource.success(gasLimit.multiply(price)))
    }

    /**
     * Emits loading, then either one success with the balance in wei at the latest block or one
     * error carrying the node's code when there is one.
     */
    suspend fun getBalance(address: String): Flow<Resource<BigInteger>> = flow {
        emit(Resource.loading(null))
        try{
            val getBalance = usingWeb3j.ethGetBalance(address, DefaultBlockParameterName.LATEST).send()
            if(getBalance.hasError()) {
                emit(Resource.error(getBalance.error.message, null, getBalance.error.code))
                return@flow
            }

            emit(Resource.success(getBalance.balance))
        }catch(e: Exception){
            emit(Resource.error(e.message ?: "Unknown Error",null, null))
        }
    }

    /**
     * Returns the LiveData at once and fills it later from an IO coroutine not tied to any
     * lifecycle, so observers first see no value. Errors post zero as the data, so a screen can
     * still show a balance.
     */
    fun getWalletBalance(address: String): LiveData<Resource<BigInteger>?> {

        val balance: MutableLiveData<Resource<BigInteger>?> = MutableLiveData()

        CoroutineScope(Dispatchers.IO).launch {
            val response = fetchBalance(address)
            when (response.status) {
                Status.SUCCESS -> {
                    // data is non-null here because fetchBalance only builds a success around the
                    // response it received.
                    val data = response.data!!
                    if (data.hasError()) {
                        balance.postValue(Resource.error(data.error.message ?: "Unknown Error", BigInteger.ZERO))
                    } else {
                        balance.postValue(Resource.success(data.balance))
                    }
                }
                else -> {
                    // If the error has no message, null is posted instead of an error Resource, so
                    // observers must handle a null value.
                    balance.postValue(response.message?.let { Resource.error(it, BigInteger.ZERO) })
                }
            }
        }
        return balance
    }

    /**
     * Waits again, with a wait argument of 5000L against 30000L in the send methods, on a transfer
     * whose row was saved before its receipt arrived. It rebuilds the row from the receipt while
     * keeping symbol, addresses, amount, date, contract and nonce from the saved record. Any
     * exception becomes an error with no code. Unlike the send flows, this one moves itself onto
     * the IO dispatcher.
     */
    fun pendingTransactionRequest(pendingData: TransferHistory): Flow<Resource<TransferHistory>> = flow<Resource<TransferHistory>> {
        try {
            val receipt = Web3Util.waitForTransactionReceipt(
                usingWeb3j,
                pendingData.transactionHash,
                5000L
            )
            // The fee field is gasUsed times the receipt's hex effectiveGasPrice, formatted as
            // ether; for example 21,000 gas at 100 gwei is 2,100,000,000,000,000 wei, shown as
            // 0.0021.
            val resultData = TransferHistory(
                pendingData.symbol,
                pendingData.from,
                pendingData.to,
                pendingData.amount,
                receipt.transactionHash,
                receipt.blockHash,
                receipt.blockNumber.toString(),
                pendingData.date,
                pendingData.contractAddress,
                receipt.cumulativeGasUsed.toString(),
                formatWei(receipt.cumulativeGasUsed),
                receipt.gasUsed.toString(),
                formatWei(receipt.gasUsed.multiply(receipt.effectiveGasPrice.hexStringToBigDecimal())),
                receipt.status,
                pendingData.nonce
            )
            transferHistoryDao.insertTransferHistories(resultData)
            emit(Resource.success(resultData))
        }catch (e: Exception){
            emit(Resource.error(e.message ?: "Unknown Error",null, null))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Converts the display amount to base units, signs a fee-market transfer with the caller's
     * nonce and fees, broadcasts it, saves a placeholder row, then waits for the receipt and saves
     * the completed row. The flow emits loading and then at most one error or the success.
     */
    suspend fun sendCoinTransaction(
        symbol: String,
        fromAddress: String,
        toAddress: String,
        gasLimit: BigInteger,
        maxPriorityFeePerGas: BigInteger,
        maxFeePerGas: BigInteger,
        nonce: BigInteger,
        amount: String,
        decimal: String
    ): Flow<Resource<TransferHistory>> = flow {
        emit(Resource.loading(null))
        Timber.d("fromAddress: $fromAddress")

        val transaction = try {
            // Commas are stripped as grouping separators and the value is scaled by 10^decimal,
            // then truncated to an integer; for example "1,234.5" with decimal "18" becomes
            // 1234500000000000000000. A malformed amount or decimal throws here and ends the flow
            // with rawTransactionError.
            val amountBigInteger = BigDecimal(amount.replace(",", ""))
                .multiply(BigDecimal.TEN.pow(decimal.toInt())).toBigInteger()

            RawTransaction.createEtherTransaction(
                1112L,
                nonce,
                gasLimit,
                toAddress,
                amountBigInteger,
                maxPriorityFeePerGas,
                maxFeePerGas
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            emit(Resource.error("rawTransactionError", null, null))
            return@flow
        }

        // Signing happens outside any try, so an exception from KeyManager propagates to the
        // collector instead of becoming an error Resource.
        val signedMessage = keyManager.signTransaction(context, fromAddress, transaction)
        // sentAt starts as the signing time and is replaced with the time the node accepted the
        // transaction; both history rows use that second value.
        var sentAt = System.currentTimeMillis()

        var txData: String? = null
        try {
            val request = usingWeb3j.ethSendRawTransaction(signedMessage).send()
            if (request.hasError()) {
                emit(Resource.error(request.error.message, null, request.error.code))
                return@flow
            }
            sentAt = System.currentTimeMillis()
            // The placeholder row fills block, gas and status fields with "-" and stores an empty
            // contract address.
            val resultData = TransferHistory(
                symbol,
                fromAddress,
                toAddress,
                amount,
                request.transactionHash,
                "-",
                "-",
                sentAt,
                "",
                "-",
                "-",
                "-",
                "-",
                "-",
                nonce.toString()
            )
            transferHistoryDao.insertTransferHistories(resultData)
            // txData is set only after the placeholder insert succeeds, so a failed insert emits
            // an error and also skips the receipt wait below.
            txData = request.transactionHash
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            emit(Resource.error(e.message ?: "Unknown Error", null, null))
        }

        try {

            if (txData != null) {
                Timber.d("txid: $txData")
                // If the wait throws, the placeholder row stays in the database and the error
                // carries STATUS_PENDING, leaving a row that pendingTransactionRequest can resume.
                val receipt = Web3Util.waitForTransactionReceipt(
                    usingWeb3j,
                    txData,
                    30000L
                )
                val resultData = TransferHistory(
                    symbol,
                    fromAddress,
                    toAddress,
                    amount,
                    receipt.transactionHash,
                    receipt.blockHash,
                    receipt.blockNumber.toString(),
                    sentAt,
                    "",
                    receipt.cumulativeGasUsed.toString(),
                    formatWei(receipt.cumulativeGasUsed),
                    receipt.gasUsed.toString(),
                    formatWei(receipt.gasUsed.multiply(receipt.effectiveGasPrice.hexStringToBigDecimal())),
                    receipt.status,
                    nonce.toString()
                )
                transferHistoryDao.insertTransferHistories(resultData)
                emit(Resource.success(resultData))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            emit(Resource.error(e.message ?: "Unknown Error", null, Web3jRepository.STATUS_PENDING))
        }
    }

    /**
     * Unlike the coin and token paths, a failed placeholder insert ends the flow after only the
     * loading state.
     */
    suspend fun sendNftTransaction(
        fromAddress: String,
        contractAddress: String,
        toAddress: String,
        gasLimit: BigInteger,
        maxPriorityFeePerGas: BigInteger,
        maxFeePerGas: BigInteger,
        nonce: BigInteger,
        txData: String
    ): Flow<Resource<TransferHistory>> = flow {
        emit(Resource.loading(null))
        Timber.d("contractAddress: $contractAddress")

        val transaction = try {
            // The NFT call goes to contractAddress with no value, and txData is sent as the call
            // data exactly as given.
            RawTransaction.createTransaction(
                1112L,
                nonce,
                gasLimit,
                contractAddress,
                null,
                txData,
                maxPriorityFeePerGas,
                maxFeePerGas
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            emit(Resource.error("rawTransactionError", null, null))
            return@flow
        }

        val signedMessage = keyManager.signTransaction(context, fromAddress, transaction)
        var sentAt = System.currentTimeMillis()

        // An exception during broadcast emits an error and yields null, which ends the flow just
        // below.
        val request: EthSendTransaction? = try {
            val ethSendRawTransaction = usingWeb3j.ethSendRawTransaction(signedMessage).send()
            if (ethSendRawTransaction.hasError()) {
                emit(Resource.error(ethSendRawTransaction.error.message, null, ethSendRawTransaction.error.code))
                return@flow
            }
            sentAt = System.currentTimeMillis()
            ethSendRawTransaction
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            emit(Resource.error(e.message ?: "Unknown Error", null, null))
            null
        }

        if(request == null ){
            return@flow
        }

        try {
            // NFT rows always record the symbol "WEMIX" and an amount of "0", and keep the
            // contract address alongside the recipient.
            val resultData = TransferHistory(
                "WEMIX",
                fromAddress,
                toAddress,
                "0",
                request.transactionHash,
                "-",
                "-",
                sentAt,
                contractAddress,
                "-",
                "-",
                "-",
                "-",
                "-",
                nonce.toString()
            )
            transferHistoryDao.insertTransferHistories(resultData)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return@flow
        }

        try {
            // As in the coin path, a failed wait keeps the placeholder row and reports
            // STATUS_PENDING.
            val receipt = Web3Util.waitForTransactionReceipt(
                usingWeb3j,
                request.transactionHash,
                30000L
            )
            val resultData = TransferHistory(
                "WEMIX",
                fromAddress,
                toAddress,
                "0",
                receipt.transactionHash,
                receipt.blockHash,
                receipt.blockNumber.toString(),
                sentAt,
                contractAddress,
                receipt.cumulativeGasUsed.toString(),
                formatWei(receipt.cumulativeGasUsed),
                receipt.gasUsed.toString(),
                formatWei(receipt.gasUsed.multiply(receipt.effectiveGasPrice.hexStringToBigDecimal())),
                receipt.status,
                nonce.toString()
            )
            transferHistoryDao.insertTransferHistories(resultData)
            emit(Resource.success(resultData))

        } catch (e: java.lang.Exception) {
            emit(Resource.error(e.message ?: "Unknown Error", null, Web3jRepository.STATUS_PENDING))
        }

    }

    /**
     * Follows the same sign, broadcast, placeholder and receipt sequence as sendCoinTransaction,
     * but the transaction goes to contractAddress with txData and no value, while the history rows
     * record toAddress and the display amount as given.
     */
    suspend fun sendTokenTransaction(
        symbol: String,
        fromAddress: String,
        contractAddress: String,
        toAddress: String,
        gasLimit: BigInteger,
        maxPriorityFeePerGas: BigInteger,
        maxFeePerGas: BigInteger,
        nonce: BigInteger,
        amount: String,
        txData: String,
        ): Flow<Resource<TransferHistory>> = flow {
        emit(Resource.loading(null))
        Timber.d("contractAddress: $contractAddress")
        Timber.d("txData: $txData")

        val transaction = try {
            RawTransaction.createTransaction(
                1112L,
                nonce,
                gasLimit,
                contractAddress,
                null,
                txData,
                maxPriorityFeePerGas,
                maxFeePerGas
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            emit(Resource.error("rawTransactionError", null, null))
            return@flow
        }

        val signedMessage = keyManager.signTransaction(context, fromAddress, transaction)
        var sentAt = System.currentTimeMillis()

        // Any exception from the broadcast or the placeholder insert emits an error and returns,
        // so txid is non-null whenever execution reaches the check below.
        val txid: String? = try {
            val request = usingWeb3j.ethSendRawTransaction(signedMessage).send()
            if (request.hasError()) {
                emit(Resource.error(request.error.message, null, request.error.code))
                return@flow
            }
            sentAt = System.currentTimeMillis()
            val resultData = TransferHistory(
                symbol,
                fromAddress,
                toAddress,
                amount,
                request.transactionHash,
                "-",
                "-",
                sentAt,
                contractAddress,
                "-",
                "-",
                "-",
                "-",
                "-",
                nonce.toString()
            )
            transferHistoryDao.insertTransferHistories(resultData)
            request.transactionHash
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            emit(Resource.error(e.message ?: "Unknown Error", null, null))
            return@flow
        }

        if (txid != null) {

            try{
                val receipt = Web3Util.waitForTransactionReceipt(
                    usingWeb3j,
                    txid,
                    30000L
                )

                val resultData = TransferHistory(
                    symbol,
                    fromAddress,
                    toAddress,
                    amount,
                    receipt.transactionHash,
                    receipt.blockHash,
                    receipt.blockNumber.toString(),
                    sentAt,
                    contractAddress,
                    receipt.cumulativeGasUsed.toString(),
                    formatWei(receipt.cumulativeGasUsed),
                    receipt.gasUsed.toString(),
                    formatWei(receipt.gasUsed.multiply(receipt.effectiveGasPrice.hexStringToBigDecimal())),
                    receipt.status,
                    nonce.toString()
                )
                transferHistoryDao.insertTransferHistories(resultData)
                emit(Resource.success(resultData))
            }catch (e: java.lang.Exception) {
                // A receipt failure leaves the placeholder row in place and reports
                // STATUS_PENDING, as in the coin path.
                emit(Resource.error(e.message ?: "Unknown Error", null, Web3jRepository.STATUS_PENDING))
            }

        }
    }

    /**
     * Computes a plain transfer fee as gas price times 21,000 after emitting loading; any
     * exception becomes the fixed message "gas price load failed" with no code.
     */
    private fun getTransactionFee(): Flow<Resource<BigInteger>> = flow {

        emit(Resource.loading(null))

        try {
            val ethGasPrice = usingWeb3j.ethGasPrice().send()
            val gasLimit = BigInteger.valueOf(21000)
            val result: BigInteger =
                ethGasPrice.gasPrice.multiply(gasLimit)

            emit(Resource.success(result))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            emit(Resource.error("gas price load failed", null, null))
        }
    }

    /**
     * Parses the result of drop(2) as base 16. Despite the name, it returns a
     * BigInteger.
     */
    fun String.hexStringToBigDecimal(): BigInteger {
        // A string without a two-character prefix loses its first two digits, and a remainder that
        // is not hex throws NumberFormatException. As a member extension it can only be called
        // where a Web3jRepository is in scope, as in the receipt fee calculations here.
        return BigInteger(
            this.drop(2),
            16
        )
    }

    /**
     * Only STATUS_PENDING is read within this class; the other constants are not read here.
     */
    companion object {
        const val TYPE_TOKEN = "type_token"
        const val TRANSFER = "transfer"
        const val TYPE_NFT = "type_nft"
        const val TRANSFERFROM = "transferFrom"
        // Error code emitted when the transaction was sent but its receipt could not be obtained
        const val STATUS_PENDING = 9001
    }
}
