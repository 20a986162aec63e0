package app.detail

import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that the token screen runs on the main thread after its transfer list changed: the
 * list shows its first (newest) row.
 */
class TokenDetailListUpdater(
    private val activity: TokenDetailActivity,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<in Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        activity.binding.historyList.scrollToPosition(0)
        return Unit
    }
}
