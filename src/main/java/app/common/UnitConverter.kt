package app.common

import app.binding.BalanceBindings
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Amounts between their decimal text and the token's smallest unit (10^decimals of them make one).
 */
object UnitConverter {
    /** "1.5" with decimals "18" gives 1500000000000000000; digits past the decimals are dropped. */
    fun toWei(amount: String, decimals: String): BigInteger =
        BigDecimal(amount).multiply(BigDecimal.TEN.pow(decimals.toInt())).toBigInteger()

    /** The other way, grouped with ',' and '.' as the decimal point: 1234500000 with "6" gives "1,234.5". */
    fun fromWei(wei: BigInteger, decimals: String): String = BalanceBindings.INSTANCE.formatWei(wei, decimals)
}
