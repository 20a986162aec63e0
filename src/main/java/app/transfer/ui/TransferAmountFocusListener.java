/*
 * Reacts to focus changes on binding.addressEdit by updating its tint and rewriting its text.
 * Gaining focus strips comma separators for editing. Losing focus checks the view model's
 * readiness flag and available balance, then writes back either the balance or an amount
 * normalized through UnitConverter. Emptiness is judged from the view model's amountInput, while
 * text is read from and written to addressEdit.
 */
package app.transfer.ui;

import app.common.UnitConverter;
import app.databinding.TransferBinding;
import app.log.AppLog;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.transfer.TransferActivity;

import java.math.BigDecimal;
import java.math.BigInteger;
import kotlin.text.StringsKt;

public final class TransferAmountFocusListener implements View.OnFocusChangeListener {
    public final TransferActivity activity;

    public TransferAmountFocusListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TransferActivity activity = this.activity;
        AppLog.LogSink logSink = AppLog.logSink;
        logSink.log("hasFocus: " + hasFocus);
        String str = activity.getViewModel().amountInput.getValue();
        // A missing amount counts as empty, which skips all text rewriting below but not the tint
        // change.
        if (str == null) {
            str = "";
        }
        if (hasFocus) {
            TransferBinding binding2 = activity.binding;
            binding2.addressEdit.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.appBaseColor));
        } else {
            TransferBinding binding3 = activity.binding;
            binding3.addressEdit.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.borderColor));
        }
        String amount = str;
        // The return comes after the tint update, so an empty field still changes color when it
        // gains or loses focus.
        if (((CharSequence) amount).length() == 0) {
            return;
        }
        if (hasFocus) {
            // While editing, show the amount without grouping separators.
            TransferBinding binding4 = activity.binding;
            String v = StringsKt.replace(binding4.addressEdit.getText().toString(), ",", "", false);
            TransferBinding binding5 = activity.binding;
            binding5.addressEdit.setText(v);
            TransferBinding binding6 = activity.binding;
            EditText editText = binding6.addressEdit;
            // setText moves the cursor, so the selection is put back at the end of the new text.
            editText.setSelection(editText.getText().length());
            return;
        }

        // When the view model reports the amount is not ready, the user sees a toast, and the
        // field is filled with the available balance, or emptied if no balance is known.
        Boolean z = (Boolean) activity.getViewModel().isAmountReadyLive.getValue();
        if (!z.booleanValue()) {
            activity.showToast(R.string.toast_insufficient_amount);
            TransferBinding binding7 = activity.binding;
            EditText editText2 = binding7.addressEdit;
            String value = activity.getViewModel().availableBalanceLive.getValue();
            if (value == null) {
                value = "";
            }
            editText2.setText(value);
            TransferBinding binding8 = activity.binding;
            EditText editText3 = binding8.addressEdit;
            editText3.setSelection(editText3.getText().length());
            return;
        }

        // Commas are stripped from both strings before the BigDecimal comparison. Example: amount
        // "1,200.5" against balance "1,000" compares 1200.5 with 1000, so the field is reset to
        // "1,000". With no balance, the limit is zero and the field is emptied.
        BigDecimal bigDecimal2 = new BigDecimal(StringsKt.replace(amount, ",", "", false));
        String availableBalance = activity.getViewModel().availableBalanceLive.getValue();
        BigDecimal bigDecimal;
        if (availableBalance != null) {
            bigDecimal = new BigDecimal(StringsKt.replace(availableBalance, ",", "", false));
        } else {
            bigDecimal = null;
        }
        // An amount above the available balance is capped to the balance.
        if (bigDecimal2.compareTo(bigDecimal == null ? BigDecimal.ZERO : bigDecimal) > 0) {
            TransferBinding binding9 = activity.binding;
            EditText editText4 = binding9.addressEdit;
            String value2 = activity.getViewModel().availableBalanceLive.getValue();
            if (value2 == null) {
                value2 = "";
            }
            editText4.setText(value2);
            TransferBinding binding10 = activity.binding;
            EditText editText5 = binding10.addressEdit;
            editText5.setSelection(editText5.getText().length());
            return;
        }

        // Round-trip through the smallest unit to normalize the amount; decimals default to 18.
        UnitConverter unitConverter = UnitConverter.INSTANCE;
        String v2 = StringsKt.replace(amount, ",", "", false);
        String decimal = activity.getDecimals();
        // getDecimals is read separately for each conversion, and each null falls back to "18" on
        // its own.
        BigInteger weiValue = unitConverter.toWei(v2, decimal == null ? "18" : decimal);
        String decimal2 = activity.getDecimals();
        String converted = unitConverter.fromWei(weiValue, decimal2 != null ? decimal2 : "18");
        logSink.log("converted: " + converted);
        TransferBinding binding11 = activity.binding;
        binding11.addressEdit.setText(converted);
        TransferBinding binding12 = activity.binding;
        EditText editText6 = binding12.addressEdit;
        editText6.setSelection(editText6.getText().length());
    }
}
