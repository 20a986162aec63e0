/*
 * Inserts one token through the repository, letting the result collector cancel the caller's scope
 * on a non-positive result.
 */
package app.fragment

import com.torsaren.wemixwallet.data.model.Token
import com.torsaren.wemixwallet.fragment.WalletViewModel
import kotlinx.coroutines.CoroutineScope

class TokenInsertJob(private val viewModel: WalletViewModel, private val token: Token) {
        suspend fun insert(scope: CoroutineScope) {
            viewModel.tokensRepository.insertTokenList(token).collect(InsertResultCollector(scope))
        }
}
