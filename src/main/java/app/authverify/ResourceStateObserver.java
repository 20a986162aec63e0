/*
 * A LiveData Observer that pairs a target with a case number, and onChanged casts both to that
 * case's types. Case 0 logs a failed ServiceNftFragment job and navigates to finish with false.
 * Case 1 hands a Resource to ServiceRequestFragment.onJobResponse. Case 2 posts a balance Resource
 * into a TokenDetailViewModel. Every other case shows the wallet home coin balance, cut down to
 * three decimals, or on failure sets it to zero and shows an error toast.
 */
package app.authverify;

import app.databinding.WalletHomeBinding;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftFragment;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceRequestFragment;
import com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;

import app.fragment.ServiceNftFragmentHelper;
import app.log.AppLog;
import kotlin.text.StringsKt;
import org.web3j.utils.Convert;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class ResourceStateObserver implements Observer {
    public final int type;
    public final Object target;

    public ResourceStateObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // The target must match the type its case casts to, or the cast throws
                // ClassCastException.
                ServiceNftFragment serviceNftFragment = (ServiceNftFragment) this.target;
                Resource resource = (Resource) obj;
                AppLog.LogSink logSink = AppLog.sink;
                Integer responseCode = resource.getResponseCode();
                String message = resource.getMessage();
                logSink.log("ServiceNftFragment jobResponse 실패 : " + responseCode + ", " + message);
                FragmentKt.findNavController(serviceNftFragment).navigate(new ActionServiceNftToFinish(false));
                return;
            case 1:
                ServiceRequestFragment serviceRequestFragment = (ServiceRequestFragment) this.target;
                Resource resource2 = (Resource) obj;
                serviceRequestFragment.onJobResponse(resource2);
                return;
            case 2:
                TokenDetailViewModel tokenDetailViewModel = (TokenDetailViewModel) this.target;
                Resource resource3 = (Resource) obj;
                // postValue lets the emitting source run on any thread; the balance LiveData is
                // updated later on the main thread.
                tokenDetailViewModel.balance.postValue(resource3);
                return;
            default:
                ServiceNftFragmentHelper serviceNftFragmentHelper = (ServiceNftFragmentHelper) this.target;
                Resource resource4 = (Resource) obj;
                Status status3 = resource4.getStatus();
                switch (status3) {
                    case SUCCESS:
                        BigInteger bigInteger = (BigInteger) resource4.getData();
                        // Null data on SUCCESS leaves the shown amount unchanged.
                        if (bigInteger != null) {
                            WalletHomeBinding walletHomeBinding = serviceNftFragmentHelper.viewBinding;
                            TextView textView = walletHomeBinding.coinAmountText;
                            // Wei is divided by the ether factor, a power of ten, so the quotient
                            // is exact; for example 1234567890000000000000 wei becomes 1234.56789.
                            BigDecimal divide = new BigDecimal(bigInteger).divide(Convert.Unit.ETHER.getWeiFactor());
                            // The first format keeps up to 18 fraction digits, enough for any wei
                            // amount, so no precision is lost before truncation.
                            DecimalFormat decimalFormat = new DecimalFormat();
                            decimalFormat.setGroupingUsed(true);
                            decimalFormat.setMaximumFractionDigits(18);
                            decimalFormat.setParseBigDecimal(true);
                            DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
                            // Fixed separators keep this text independent of locale, so the comma
                            // removal and BigDecimal parse on the next lines always see a period
                            // as the decimal point.
                            decimalFormatSymbols.setGroupingSeparator(',');
                            decimalFormatSymbols.setDecimalSeparator('.');
                            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
                            String etherText = decimalFormat.format(divide);
                            // Removing the grouping commas turns text like 1,234.56789 back into a
                            // number that the BigDecimal constructor accepts.
                            BigDecimal realAmount = new BigDecimal(StringsKt.replace(etherText, ",", "", false));
                            DecimalFormat decimalFormat2 = new DecimalFormat("##,##0.###");
                            // DOWN truncates toward zero rather than rounding, so 1234.56789 shows
                            // as 1,234.567 and the amount is never rounded up.
                            decimalFormat2.setRoundingMode(RoundingMode.DOWN);
                            String format = decimalFormat2.format(realAmount);
                            // A result starting with a minus sign is shown as 0.
                            textView.setText(!StringsKt.startsWith(format, "-", false) ? format : "0");
                            return;
                        }
                        return;
                    default:
                        // Reached on any status other than SUCCESS.
                        AppLog.sink.log("WalletFragment balanceResult no load balance");
                        WalletHomeBinding walletHomeBinding2 = serviceNftFragmentHelper.viewBinding;
                        walletHomeBinding2.coinAmountText.setText("0");
                        // requireContext throws IllegalStateException if the fragment is no longer
                        // attached when the failure arrives.
                        Toast makeText = Toast.makeText(serviceNftFragmentHelper.requireContext(), R.string.common_error_message, Toast.LENGTH_SHORT);
                        // Toast views can only be styled before API 30
                        if (Build.VERSION.SDK_INT < 30) {
                            View view = makeText.getView();
                            view.setBackgroundResource(R.drawable.toast_background);
                            TextView textView2 = (TextView) view.findViewById(android.R.id.message);
                            textView2.setTextColor(ResourcesCompat.getColor(view.getContext().getResources(), R.color.toast_text, null));
                            Context context = view.getContext();
                            int applyDimension = (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
                            Context context2 = view.getContext();
                            textView2.setPadding(applyDimension, 0, (int) TypedValue.applyDimension(1, 16.0f, context2.getResources().getDisplayMetrics()), 0);
                            textView2.setTextSize(2, 12.0f);
                        }
                        makeText.show();
                        return;
                }
        }
    }
}
