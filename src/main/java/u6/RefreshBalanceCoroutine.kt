package u6

import com.torsaren.wemixwallet.activity.transfer.TransferViewModel
import com.torsaren.wemixwallet.data.Status
import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the sender's coin balance into coinBalance and the amount that can be sent into
 * maxInputBalance: the token's balance for a token, the coin balance for the coin. The values are
 * set on the main thread before this returns, so a fee estimate started next sees them.
 */
class RefreshBalanceCoroutine(
    private val viewModel: TransferViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sender = viewModel.senderAddress.value ?: return
        var coin: BigInteger? = null
        viewModel.web3jRepository.getBalance(sender).collect {
            if (it.status == Status.SUCCESS) coin = it.data
        }
        var sendable = coin
        if (viewModel.tokenSymbol.value != "WEMIX") {
            sendable = null
            viewModel.contractRepository.getTokenMyBalance(viewModel.tokenAddress.value ?: return).collect {
                if (it.status == Status.SUCCESS) sendable = it.data
            }
        }
        withContext(Dispatchers.Main) {
            coin?.let { viewModel.coinBalance.value = it }
            sendable?.let { viewModel.maxInputBalance.value = it }
        }
    }
}
