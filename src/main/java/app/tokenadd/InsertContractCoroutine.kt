package app.tokenadd

import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel
import kotlinx.coroutines.CoroutineScope

class InsertContractCoroutine(val model:TokenAddViewModel, val nft: Nft) {

    /**
     * This checks model.lastContractAddress, not the nft argument, so that address must be set
     * before run.
     */
    suspend fun run(scope: CoroutineScope) {
        // A stored contract lets the NFT be added at once; otherwise the contract is fetched and stored first
        if (model.tokensRepository.isExistNftContract(model.lastContractAddress) == 1)
            model.addNft(scope, nft)
        else
            model.contractRepository.getNftContractInfoFlow(model.lastContractAddress)
                .collect(InsertContractCollector(model,scope,nft))
    }
}
