/*
 * Submits an NFT transaction from the view model's stored from, token and to addresses, gas
 * settings, nonce and encoded data, then posts each emitted state to transferHistory without an
 * Event wrapper. execute suspends until the repository flow completes.
 */
package app.authverify

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.TransferHistory
import kotlinx.coroutines.flow.FlowCollector

class ExecuteContractFlow(private val viewModel: ServiceContractViewModel) {
    suspend fun execute() {
        // All three address values must be set before execute runs, because a null one throws
        // before any request is made.
        viewModel.web3jRepository.sendNftTransaction(
            viewModel.fromAddress.value!!,
            viewModel.tokenAddress.value!!,
            viewModel.toAddress.value!!,
            viewModel.gasLimit,
            viewModel.maxPriorityFee,
            viewModel.maxFee,
            viewModel.nonce,
            viewModel.encodedData
        ).collect(ExecuteContractCollector(viewModel))
    }

    private class ExecuteContractCollector(private val viewModel: ServiceContractViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            viewModel.transferHistory.postValue(value as Resource<TransferHistory>)
        }
    }
}
