/*
 * For each value the contract flow emits, stores that resource as an NFT contract and then asks
 * the view model to add the NFT on the given scope.
 */
package app.tokenadd

import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.model.NftContract
import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class InsertContractCollector(val model:TokenAddViewModel, val scope: CoroutineScope, val nft: Nft):
    FlowCollector<Resource<NftContract>> {
    override suspend fun emit(value: Resource<NftContract>) {
        model.tokensRepository.insertNftContract(value)
        // The NFT is added only after the contract insert returns, so the contract is stored
        // first.
        model.addNft(scope, nft)
    }
}
