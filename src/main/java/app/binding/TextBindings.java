/*
 * Binding adapters that format a decimal string cut to eight fraction digits, and epoch
 * milliseconds as a date or a time of day.
 */
package app.binding;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextBindings {

	@BindingAdapter({ "cutDecimal" })
	public static final void bindCutDecimal(TextView textView, String str) {
		Intrinsics.checkNotNullParameter(textView, "textView");
		if (str != null) {
			// Commas are stripped before parsing, so "1,234.567891239" shows as "1,234.56789123".
			// Non-numeric text makes the BigDecimal constructor throw. A null string leaves the
			// view unchanged.
			BigDecimal realAmount = new BigDecimal(StringsKt.replace(str, ",", "", false));
			DecimalFormat decimalFormat = new DecimalFormat("##,##0.########");
			decimalFormat.setRoundingMode(RoundingMode.DOWN);
			String realAmountStr = decimalFormat.format(realAmount);
			Intrinsics.checkNotNullExpressionValue(realAmountStr, "decimalFormat.format(realAmount)");
			// Negative values are shown as "0".
			if (StringsKt.contains(realAmountStr, "-", false)) {
				realAmountStr = "0";
			}
			textView.setText(realAmountStr);
		}
	}

	@BindingAdapter({ "toDate" })
	public static final void bindToDate(TextView textView, long j) {
		Intrinsics.checkNotNullParameter(textView, "view");
		// Uses the default time zone, so 0 shows as 1970-01-01 only in UTC or zones east of it.
		textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(j)).toString());
	}

	@BindingAdapter({ "toTime" })
	public static final void bindToTime(TextView textView, long j) {
		Intrinsics.checkNotNullParameter(textView, "view");
		textView.setText(new SimpleDateFormat("HH:mm:ss").format(Long.valueOf(j)).toString());
	}
}
