/*
 * Posts each Resource from the NFT send flow to the view model's transferHistory, cast to
 * Resource<TransferHistory> without checking its payload.
 */
package app.authverify

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.TransferHistory
import kotlinx.coroutines.flow.FlowCollector

class SendNftResultCollector(private val viewModel: ServiceNftViewModel) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        viewModel.transferHistory.postValue(value as Resource<TransferHistory>)
    }

}
