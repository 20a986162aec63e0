package app.binding

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigInteger

/**
 * A balance is shown in the token's own unit, by its decimals: grouped, cut (not rounded) to 8
 * fraction digits; no decimals means the coin's 18, and a negative amount shows as 0.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BalanceBindingsTest {
    private fun shown(amount: String, decimal: String?): String {
        val view = TextView(ApplicationProvider.getApplicationContext())
        BalanceBindings.bindToBalance(view, BigInteger(amount), decimal)
        return view.text.toString()
    }

    @Test
    fun balanceFollowsTheTokensDecimals() {
        assertEquals("1,234.56789123", shown("1234567891234567891234", "18"))
        assertEquals("1.5", shown("1500000", "6"))
        assertEquals("1,500,000", shown("1500000", "0"))
        assertEquals("1.5", shown("1500000000000000000", ""))
        assertEquals("0", shown("1", "18"))
        assertEquals("0", shown("-5", "0"))
    }
}
