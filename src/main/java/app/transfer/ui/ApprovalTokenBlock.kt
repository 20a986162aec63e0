package app.transfer.ui

import com.torsaren.wemixwallet.activity.transfer.TransferViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The send, once the PIN is confirmed: signs and sends the coin transfer, or the token's encoded
 * transfer call, with the gas limit, fees and nonce of the last estimate, and posts each state of
 * it (loading, the recorded transfer, or the error) to transferHistoryResource.
 */
class ApprovalTokenBlock(
    private val viewModel: TransferViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val symbol = vm.tokenSymbol.value!!
        val flow = if (symbol == "WEMIX") {
            vm.web3jRepository.sendCoinTransaction(
                symbol, vm.senderAddress.value!!, vm.recipientInput.value!!,
                vm.estimatedGas, vm.priorityFee, vm.maxFeePerGas, vm.nonce,
                vm.amountInput.value!!, vm.decimals.value!!
            )
        } else {
            vm.web3jRepository.sendTokenTransaction(
                symbol, vm.senderAddress.value!!, vm.tokenAddress.value!!, vm.recipientInput.value!!,
                vm.estimatedGas, vm.priorityFee, vm.maxFeePerGas, vm.nonce,
                vm.amountInput.value!!, vm.encodedTransfer
            )
        }
        flow.collect { vm.transferHistoryResource.postValue(it) }
    }
}
