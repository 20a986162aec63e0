/*
 * Loads one NFT's info by contract address and token id, wraps each state the repository flow
 * emits in an Event and posts it to contractResult. execute suspends until that flow completes,
 * and posts made faster than the main thread handles them may reach observers only as the last
 * value.
 */
package app.authverify

import app.event.Event
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.Nft
import kotlinx.coroutines.flow.FlowCollector

class CallNftFlow(private val viewModel: ServiceNftViewModel, private val contractAddress: String, private val tokenId: String) {
    suspend fun execute() {
        viewModel.contractRepository.getNftInfoLiveData(Pair(contractAddress, tokenId))
            .collect(CallNftCollector(viewModel))
    }

    private class CallNftCollector(private val viewModel: ServiceNftViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            viewModel.contractResult.postValue(Event(value as Resource<Nft>))
        }
    }
}
