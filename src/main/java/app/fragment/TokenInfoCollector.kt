/*
 * Turns a loaded token's raw integer balance into a grouped decimal string stored back on the
 * token. It then asks the view model to refresh balances unless the repository's existence check
 * returns 1. Statuses other than SUCCESS, and SUCCESS without data, are ignored.
 */
package app.fragment

import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.Token
import com.torsaren.wemixwallet.fragment.WalletViewModel
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import kotlinx.coroutines.flow.FlowCollector

class TokenInfoCollector(private val viewModel: WalletViewModel) : FlowCollector<Resource<Token>> {
    override suspend fun emit(value: Resource<Token>) {
        when (value.status) {
            Status.SUCCESS ->
                if (value.data != null) {
                    val token = value.data

                    // Throws NumberFormatException if balance is not a plain integer string.
                    val bBalance = BigInteger(token.balance)
                    val decimals: Int = token.decimal.toInt()
                    val value = BigDecimal.TEN.pow(decimals)
                    // Dividing by a power of ten always terminates, so no scale is needed;
                    // 1500000000000000000 with 18 decimals gives 1.5.
                    val balance = BigDecimal(bBalance).divide(value)

                    val formatter: DecimalFormat = DecimalFormat().apply {
                        isGroupingUsed = true
                        // Allowing as many fraction digits as decimals keeps every digit of the
                        // quotient.
                        maximumFractionDigits = decimals
                        isParseBigDecimal = true
                    }
                    // The getter returns a copy, so the edited symbols must be set back.
                    val symbols = formatter.decimalFormatSymbols
                    symbols.groupingSeparator = ','
                    symbols.decimalSeparator = '.'
                    formatter.decimalFormatSymbols = symbols

                    // The token now holds display text such as "1,234.5", not the raw integer.
                    token.balance = formatter.format(balance)

                    if (viewModel.tokensRepository.isExistToken(token.contract) != 1) {
                        viewModel.refreshTokenBalances(token)
                    }
                }
            else -> { }
        }
    }
}
