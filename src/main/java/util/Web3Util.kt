package util

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.tx.response.PollingTransactionReceiptProcessor

/**
 * Chain helpers that Web3jRepository calls.
 */
object Web3Util {
    private const val POLLING_INTERVAL_MS = 1000L

    /**
     * Polls eth_getTransactionReceipt for txHash every second until the receipt is there, for at
     * most timeoutMs. Throws TransactionException when no receipt came in that time.
     */
    @JvmStatic
    fun waitForTransactionReceipt(web3j: Web3j, txHash: String, timeoutMs: Long): TransactionReceipt =
        PollingTransactionReceiptProcessor(web3j, POLLING_INTERVAL_MS, maxOf(1L, timeoutMs / POLLING_INTERVAL_MS).toInt())
            .waitForTransactionReceipt(txHash)
}
