/*
 * Sends the view model's native-coin amount as a "WEMIX" transfer and posts every emitted transfer
 * state to transferHistory. The amount is stored in wei and is turned into a grouped decimal
 * string with up to 18 fraction digits, and "18" is passed alongside it.
 */
package app.authverify

import org.web3j.utils.Convert.Unit as EtherUnit
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.TransferHistory
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class SendCoinFlow(private val viewModel: ServiceContractViewModel) {
    suspend fun execute() {
        // weiFactor is 10^18, so the division always terminates, and "1500000000000000000" becomes
        // 1.5. A null or non-numeric amount throws.
        val wemixAmount = BigDecimal(viewModel.amount.value!!).divide(EtherUnit.ETHER.weiFactor)
        val decimalFormat: DecimalFormat = DecimalFormat().apply {
            isGroupingUsed = true
            maximumFractionDigits = 18
            isParseBigDecimal = true
        }
        // The getter returns a copy, so the edited symbols must be set back. Fixing ',' and '.'
        // keeps the output independent of the device locale, so 1234.5 gives "1,234.5".
        val symbols: DecimalFormatSymbols = decimalFormat.decimalFormatSymbols
        symbols.groupingSeparator = ','
        symbols.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = symbols

        viewModel.web3jRepository.sendCoinTransaction("WEMIX",
            viewModel.fromAddress.value!!,
            viewModel.toAddress.value!!,
            viewModel.gasLimit,
            viewModel.maxPriorityFee,
            viewModel.maxFee,
            viewModel.nonce,
            decimalFormat.format(wemixAmount),
            "18"
        ).collect(SendCoinCollector(viewModel))
    }

    private class SendCoinCollector(private val viewModel: ServiceContractViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            viewModel.transferHistory.postValue(value as Resource<TransferHistory>)
        }
    }
}
