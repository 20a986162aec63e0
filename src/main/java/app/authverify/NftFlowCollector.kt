/*
 * Forwards each Nft emitted by a flow into the view model's nftData LiveData with postValue.
 */
package app.authverify

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel
import com.torsaren.wemixwallet.data.model.Nft
import kotlinx.coroutines.flow.FlowCollector

class NftFlowCollector(private val viewModel: ServiceNftViewModel) : FlowCollector<Nft> {
    override suspend fun emit(value: Nft) {
        viewModel.nftData.postValue(value)
    }

}
