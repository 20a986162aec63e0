/*
 * Fetches token info for each entry in a token list, one token at a time.
 */
package app.fragment

import com.torsaren.wemixwallet.data.model.TokenList
import com.torsaren.wemixwallet.fragment.WalletViewModel

class TokenInfoLoader(
    private val tokenList: TokenList,
    private val viewModel: WalletViewModel,
) {
    suspend fun load() {
        for (token in tokenList) {
            // collect suspends until this flow completes, so requests never overlap.
            viewModel.contractRepository.getTokenInfoFlow(token.contract, token.alias, token.icon, token.symbol, token.decimal).collect(TokenInfoCollector(viewModel))
        }
    }
}
