/*
 * Fetches a token's details by address and, on a successful non-null result, stores its decimals
 * and a display symbol in the view model. Every other status, and a null token, is ignored, so
 * earlier decimals and currencySymbol values stay as they were. SendTokenFlow reads both values
 * later.
 */
package app.authverify

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.Token
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min

class TokenInfoFlow(private val viewModel: ServiceContractViewModel, private val tokenAddress: String) {
    suspend fun execute() {
        viewModel.contractRepository.getTokenInfoFlow(tokenAddress, "", "", "", "")
            .collect(TokenInfoCollector(viewModel))
    }

    private class TokenInfoCollector(private val viewModel: ServiceContractViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            when (value.status) {
                Status.SUCCESS -> {
                    val token = value.data as Token?
                    if (token != null) {
                        viewModel.decimals.postValue(token.decimal)
                        // Symbols longer than five characters are split over two lines, keeping at most ten characters
                        val symbol: String = if (token.symbols.length > 5) {
                            val prev5 = token.symbols.substring(0, 5)
                            // min keeps the cut within the symbol, so "ABCDEFG" becomes
                            // "ABCDE\nFG" and "ABCDEFGHIJKL" becomes "ABCDE\nFGHIJ". A symbol of
                            // exactly five characters stays whole.
                            val next5 = token.symbols.substring(5, min(token.symbols.length, 10))
                            "$prev5\n$next5"
                        } else {
                            token.symbols
                        }
                        viewModel.currencySymbol.postValue(symbol)
                    }
                }
                else -> {
                }
            }
        }
    }
}
