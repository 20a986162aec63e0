package app.nft.hilt

import com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Signs and sends the NFT's transferFrom with the estimated gas and fees, and posts each state of
 * the transaction (loading, then its result) to the view model's transferHistory.
 */
class NftSendCheckSendBlock(private val model: NftSendCheckViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val estimate = model.estimate ?: return
        model.web3jRepository.sendNftTransaction(
            model.myAddress,
            model.nft.contract,
            model.toAddress,
            estimate.gasLimit,
            estimate.maxPriorityFeePerGas,
            estimate.maxFeePerGas,
            estimate.nonce,
            model.txData!!
        ).collect { model.transferHistory.postValue(it) }
    }
}
