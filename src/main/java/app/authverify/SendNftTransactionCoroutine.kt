package app.authverify

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel

/**
 * Throws if fromAddress, contractAddress or toAddress is null. The fee fields come from
 * estimateGasCoroutine.
 */
suspend fun ServiceNftViewModel.sendNftTransactionCoroutine() {
    web3jRepository.sendNftTransaction(
        fromAddress.value!!,
        contractAddress.value!!,
        toAddress.value!!,
        gasLimit,
        maxPriorityFee,
        maxFee,
        nonce,
        encodedData
    ).collect(SendNftResultCollector(this))
}
