/*
 * Shows a raw integer token amount on a TextView as a decimal balance. bindToBalance asks
 * formatWei to shift the integer down by the given number of decimal places into a comma-grouped
 * string. It then strips the commas and reformats the value, cut to at most eight fraction digits.
 * A negative result is shown as "0".
 */
package app.binding;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BalanceBindings {
	/**
	 * Singleton that lets the static adapter reach formatWei, which is an instance method.
	 */
	public static final BalanceBindings INSTANCE = new BalanceBindings();

	/**
	 * With requireAll false, a layout may bind toBalance alone. Then decimal arrives null and 18
	 * places are used. A null amount leaves the view's text unchanged.
	 */
	@BindingAdapter(requireAll = false, value = { "toBalance", "decimal" })
	public static final void bindToBalance(TextView textView, BigInteger bigInteger, String decimal) {
		Intrinsics.checkNotNullParameter(textView, "textView");
		if (bigInteger != null) {
			String str = "0";
			if (decimal == null || decimal.length() == 0) {
				String decimal2 = INSTANCE.formatWei(bigInteger, "18");
				BigDecimal realAmount = new BigDecimal(StringsKt.replace(decimal2, ",", "", false));
				DecimalFormat decimalFormat = new DecimalFormat("##,##0.########");
				// DOWN truncates instead of rounding, so 1.234567891234567891 shows as 1.23456789.
				decimalFormat.setRoundingMode(RoundingMode.DOWN);
				String realAmountStr = decimalFormat.format(realAmount);
				Intrinsics.checkNotNullExpressionValue(realAmountStr, "decimalFormat.format(realAmount)");
				if (!StringsKt.contains(realAmountStr, "-", false)) {
					str = realAmountStr;
				}
				textView.setText(str);
				return;
			}
			String decimal3 = INSTANCE.formatWei(bigInteger, decimal);
			BigDecimal realAmount2 = new BigDecimal(StringsKt.replace(decimal3, ",", "", false));
			DecimalFormat decimalFormat2 = new DecimalFormat("##,##0.########");
			decimalFormat2.setRoundingMode(RoundingMode.DOWN);
			String realAmountStr2 = decimalFormat2.format(realAmount2);
			Intrinsics.checkNotNullExpressionValue(realAmountStr2, "decimalFormat.format(realAmount)");
			if (!StringsKt.contains(realAmountStr2, "-", false)) {
				str = realAmountStr2;
			}
			textView.setText(str);
		}
	}

	/**
	 * Divides by ten to the power decimal, which must parse as an int, and formats with ','
	 * grouping and '.' as the decimal point. For example, 1234500000000000000000 with "18" gives
	 * "1,234.5". A null amount yields "0".
	 */
	public final String formatWei(BigInteger bigInteger, String decimal) {
		Intrinsics.checkNotNullParameter(decimal, "decimal");
		if (bigInteger == null) {
			return "0";
		}
		BigDecimal weiFactor = BigDecimal.TEN.pow(Integer.parseInt(decimal));
		BigDecimal number = new BigDecimal(bigInteger);
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setGroupingUsed(true);
		decimalFormat.setMaximumFractionDigits(Integer.parseInt(decimal));
		decimalFormat.setParseBigDecimal(true);
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
		decimalFormatSymbols.setGroupingSeparator(',');
		decimalFormatSymbols.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		String format = decimalFormat.format(number.divide(weiFactor));
		Intrinsics.checkNotNullExpressionValue(format, "defaultDecimalFormat(dec…number.divide(weiFactor))");
		return format;
	}
}
