/*
 * Encodes a transferFrom call that moves tokenId from fromAddress to toAddress, then asks
 * web3jRepository for a gas estimate and stores the result on the view model. The encoded data,
 * gas limit, nonce and both fee caps are kept in view model fields that
 * sendNftTransactionCoroutine reads later, so this must succeed before that call. feeEnough
 * records whether an estimate was obtained, while feeText and loading are LiveData posted for
 * display.
 */
package app.authverify

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.source.FunctionType
import com.torsaren.wemixwallet.data.source.TransactionType
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.flow.collectLatest
import app.log.AppLog.logger as Logger
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.WalletUtils

suspend fun ServiceNftViewModel.estimateGasCoroutine() {
    val inputParameters: MutableList<Type<*>> = ArrayList()

    // contractAddress is not encoded, but it must be present because it is passed to the estimate.
    if (!fromAddress.value.isNullOrEmpty()
        && !toAddress.value.isNullOrEmpty()
        && !contractAddress.value.isNullOrEmpty()
        && !tokenId.value.isNullOrEmpty()
    ) {

        // Each argument is added only if it passes its check; the call is not encoded unless all
        // three arguments are present.
        if (WalletUtils.isValidAddress(fromAddress.value))
            inputParameters.add(Address(fromAddress.value!!))

        if (WalletUtils.isValidAddress(toAddress.value))
            inputParameters.add(Address(toAddress.value!!))

        // A non-numeric tokenId is logged and left out, not rethrown.
        try {
            val uint256Amount =
                Uint256(BigInteger(tokenId.value!!))
            inputParameters.add(uint256Amount)
        } catch (ex: NumberFormatException) {
            Logger.log(ex.message)
        }
    }

    // Three entries means every check passed; an invalid toAddress, for example, leaves two, so
    // the estimate is skipped.
    if (inputParameters.size != 3) {
        Logger.log("NFT Send Txdata : missing or invalid argument")
        feeEnough = false
        return
    }

    // No output types are listed, since only the call data is encoded.
    val function = Function(
        FunctionType.TRANSFER_FROM.function,
        inputParameters,
        emptyList()
    )
    // encodedData keeps the encoded call data that is sent with the transaction later.
    encodedData = FunctionEncoder.encode(function)

    Logger.log("NFT Send Txdata : $encodedData")
    web3jRepository.estimateGasLimitAndFee(
        TransactionType.NFT,
        toAddress.value,
        fromAddress.value,
        contractAddress.value,
        null,
        null,
        encodedData
    )
        .collectLatest { estimateGasResultResource ->
            when (estimateGasResultResource.status) {
                // collectLatest cancels this handler if a newer result arrives before it finishes.
                Status.SUCCESS -> {
                    // A SUCCESS with no data still sets feeEnough but leaves the fee fields
                    // unchanged.
                    estimateGasResultResource.data?.let {
                        loading.postValue(false)
                        feeText.postValue(run {
                            // Keeps up to eight decimals and truncates the rest, so 0.123456789
                            // becomes 0.12345678.
                            val decfor = DecimalFormat("##,##0.########")
                            decfor.roundingMode = RoundingMode.DOWN
                            // Grouping commas are removed because BigDecimal cannot parse them, so
                            // 1,234.5 becomes 1234.5.
                            val noComma = estimateGasResultResource.data?.formatGasFee()!!.replace(",", "")
                            // Negative fees are shown as zero
                            val infoTrans = decfor.format(BigDecimal(noComma)).let { amount ->
                                if (amount.startsWith("-")) "0" else amount
                            }
                            infoTrans
                        })
                        // These values are passed unchanged to sendNftTransaction.
                        gasLimit = it.gasLimit
                        nonce = it.nonce
                        maxPriorityFee = it.maxPriorityFeePerGas
                        maxFee = it.maxFeePerGas
                    }
                    feeEnough = true
                }
                else -> {
                    loading.postValue(true)
                    feeEnough = false
                }
            }
        }
}
