/*
 * Turns each balance result from a token-balance flow into display text and stores it for its
 * token through the wallet view model's tokens repository. emit passes every value to
 * updateBalance. A result with no data is stored as "0", and any exception is logged instead of
 * thrown, so emit still returns normally.
 */
package com.torsaren.wemixwallet.fragment

import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.Token

import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat

import kotlinx.coroutines.flow.FlowCollector

import app.log.AppLog

class TokenBalanceCollector(private val model: WalletViewModel, private val token: Token) : FlowCollector<Resource<BigInteger>> {

    override suspend fun emit(value: Resource<BigInteger>) {
        updateBalance(value)
    }

    suspend fun updateBalance(it: Resource<BigInteger>) {
        try {
            val tokenAddress = token.contract
            val number = it.data
            val decimal = token.decimal
            // Scale the raw amount down by the token's decimals and format it for display
            val balance = if (number == null) {
                "0"
            } else {
                // BigDecimal.pow throws for a negative exponent, so a negative decimal count ends
                // up in the catch below and nothing is stored.
                val weiFactor = BigDecimal.TEN.pow(decimal.toInt())
                val amount = BigDecimal(number)
                val format = DecimalFormat()
                format.isGroupingUsed = true
                format.maximumFractionDigits = decimal.toInt()
                format.isParseBigDecimal = true
                val symbols = format.decimalFormatSymbols
                symbols.groupingSeparator = ','
                symbols.decimalSeparator = '.'
                format.decimalFormatSymbols = symbols
                // For example, 1234500000000000000000 with 18 decimals divides to exactly 1234.5
                // and prints as "1,234.5". Dividing by a power of ten always terminates, so divide
                // without a rounding mode does not throw here.
                format.format(amount.divide(weiFactor))
            }
            model.tokensRepository.updateTokenBalance(tokenAddress, balance)
        }catch (e:Exception){
            AppLog.logger.error(e)
        }
    }
}
