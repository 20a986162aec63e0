package u6

import com.torsaren.wemixwallet.activity.transfer.TransferViewModel
import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the amount with the most that can be sent: for the coin the balance less the estimated
 * fee (amountText, set by the estimate), for a token its whole balance.
 */
class MaxInputCoroutine(
    private val viewModel: TransferViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val maximum = if (viewModel.tokenSymbol.value == "WEMIX") {
            viewModel.amountText.value ?: ""
        } else {
            viewModel.formatWei(viewModel.maxInputBalance.value ?: BigInteger.ZERO, viewModel.decimals.value ?: "18")
        }
        viewModel.amountInput.postValue(maximum)
    }
}
