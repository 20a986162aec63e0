package app.authverify

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel

/**
 * Throws if tokenId, contractAddress or ownerAddress is null. The fee fields come from
 * estimateGasCoroutine.
 */
suspend fun ServiceNftViewModel.sendNftTransactionCoroutine() {
    web3jRepository.sendNftTransaction(
        tokenId.value!!,
        contractAddress.value!!,
        ownerAddress.value!!,
        zeroAmount,
        supplyAmount,
        priceAmount,
        balanceAmount,
        lastOwner
    ).collect(SendNftResultCollector(this))
}
