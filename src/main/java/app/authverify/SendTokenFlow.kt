/*
 * Sends a token transfer built from the view model's addresses, gas settings, nonce and encoded
 * data, and posts each emitted state to transferHistory. The raw integer amount is scaled down by
 * the token's decimals and formatted with grouping first. decimals and currencySymbol are filled
 * by TokenInfoFlow, so that lookup must complete before this runs or the !! reads throw.
 */
package app.authverify

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.TransferHistory
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class SendTokenFlow(private val viewModel: ServiceContractViewModel) {
    suspend fun execute() {
        // With decimals 6 and amount "2500000", dividing by 10^6 gives 2.5. A power of ten always
        // divides exactly, while negative decimals make pow throw.
        val decimalTenPowerN = BigDecimal.TEN.pow(viewModel.decimals.value!!.toInt())
        val decimalValue = BigDecimal(viewModel.amount.value!!)
        val decimalFormat: DecimalFormat = DecimalFormat().apply {
            isGroupingUsed = true
            // Fraction digits are capped at decimals, which is the most the scaled value can
            // carry, and ',' and '.' are then fixed regardless of locale.
            maximumFractionDigits = viewModel.decimals.value!!.toInt()
            isParseBigDecimal = true
        }
        val symbols: DecimalFormatSymbols = decimalFormat.decimalFormatSymbols
        symbols.groupingSeparator = ','
        symbols.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = symbols

        viewModel.web3jRepository.sendTokenTransaction(
            viewModel.currencySymbol.value!!,
            viewModel.fromAddress.value!!,
            viewModel.tokenAddress.value!!,
            viewModel.toAddress.value!!,
            viewModel.gasLimit,
            viewModel.maxPriorityFee,
            viewModel.maxFee,
            viewModel.nonce,
            decimalFormat.format(decimalValue.divide(decimalTenPowerN)),
            viewModel.encodedData
        ).collect(SendTokenCollector(viewModel))
    }

    private class SendTokenCollector(private val viewModel: ServiceContractViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            viewModel.transferHistory.postValue(value as Resource<TransferHistory>)
        }
    }
}
