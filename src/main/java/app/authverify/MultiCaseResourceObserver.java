/*
 * A LiveData Observer that pairs a target object with a case number, and onChanged casts both the
 * target and the emitted value to the types that case expects. Case 0 logs a failed job response
 * from a ServiceNftFragment and navigates to the finish destination with false. Case 1 hands a
 * Resource to a TokenDetailViewModel's balance. Case 2 shows an NFT send screen's balance in
 * ether, or sets it to zero and shows an error toast when loading fails. Every other case copies a
 * List into the wallet view model's token list. A target of the wrong type for its case fails the
 * cast with ClassCastException.
 */
package app.authverify;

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
import com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.Status;
import com.torsaren.wemixwallet.fragment.WalletViewModel;

import app.databinding.NftSendCheckBinding;
import app.fragment.ServiceNftFragmentHelper;
import app.log.AppLog;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.web3j.utils.Convert;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.List;

public final class MultiCaseResourceObserver implements Observer {
    /**
     * Picks the branch in onChanged and so also fixes which type target must have.
     */
    public final int type;
    public final Object target;

    public MultiCaseResourceObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ServiceNftFragment serviceNftFragment = (ServiceNftFragment) this.target;
                Resource resource = (Resource) obj;
                AppLog.LogSink logSink = AppLog.sink;
                Integer responseCode = resource.getResponseCode();
                String message = resource.getMessage();
                logSink.log("ServiceNftFragment jobResponse 실패 : " + responseCode + ", " + message);
                // The false argument marks the finish destination as reached through failure.
                FragmentKt.findNavController(serviceNftFragment).navigate(new ActionServiceNftToFinish(false));
                return;
            case 1:
                TokenDetailViewModel tokenDetailViewModel = (TokenDetailViewModel) this.target;
                Resource resource2 = (Resource) obj;
                // postValue can be called from any thread and applies the value on the main
                // thread; if several values are posted before that runs, only the last is
                // delivered.
                tokenDetailViewModel.balance.postValue(resource2);
                return;
            case 2:
                NftSendCheckActivity nftSendCheckActivity = (NftSendCheckActivity) this.target;
                Resource resource3 = (Resource) obj;
                Status status = resource3.getStatus();
                switch (status) {
                    case SUCCESS:
                        // A SUCCESS with null data changes nothing, so the text keeps whatever it
                        // showed before.
                        if ((BigInteger) resource3.getData() != null) {
                            NftSendCheckBinding nftSendCheckBinding = nftSendCheckActivity.binding;
                            TextView textView = nftSendCheckBinding.amountText;
                            BigInteger bigInteger = (BigInteger) resource3.getData();
                            // Dividing by the ether wei factor, a power of ten, always gives an
                            // exact result, so no scale or rounding is needed; 1500000000000000000
                            // wei becomes 1.5.
                            BigDecimal fromWei = new BigDecimal(bigInteger).divide(Convert.Unit.ETHER.getWeiFactor());
                            // Groups thousands and keeps up to eight fraction digits, so 1234.5
                            // prints as 1,234.5; separators follow the default locale.
                            String format = new DecimalFormat("##,##0.########").format(fromWei);
                            // A negative balance is shown as 0 rather than with a minus sign.
                            if (StringsKt.startsWith(format, "-", false)) {
                                format = "0";
                            }
                            textView.setText(format);
                            return;
                        }
                        return;
                    // Any status other than SUCCESS is treated as a failed load.
                    default:
                        AppLog.sink.log("NftSendCheckActivity balanceResult no load balance");
                        NftSendCheckBinding nftSendCheckBinding2 = nftSendCheckActivity.binding;
                        nftSendCheckBinding2.amountText.setText("0");
                        Toast makeText = Toast.makeText(nftSendCheckActivity, R.string.common_error_message, Toast.LENGTH_SHORT);
                        // Toast views can only be styled before API 30
                        if (Build.VERSION.SDK_INT < 30) {
                            View view = makeText.getView();
                            view.setBackgroundResource(R.drawable.toast_background);
                            TextView textView2 = (TextView) view.findViewById(android.R.id.message);
                            textView2.setTextColor(ResourcesCompat.getColor(view.getContext().getResources(), R.color.toast_text, null));
                            Context context = view.getContext();
                            // Unit 1 is dp, so 16 dp becomes 32 px at a density of 2.0; the same
                            // value pads both the left and right of the message.
                            int applyDimension = (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
                            Context context2 = view.getContext();
                            textView2.setPadding(applyDimension, 0, (int) TypedValue.applyDimension(1, 16.0f, context2.getResources().getDisplayMetrics()), 0);
                            // Unit 2 is sp, so the message text scales with the user's font size
                            // setting.
                            textView2.setTextSize(2, 12.0f);
                        }
                        makeText.show();
                        return;
                }
            default:
                ServiceNftFragmentHelper serviceNftFragmentHelper = (ServiceNftFragmentHelper) this.target;
                List list = (List) obj;
                WalletViewModel walletViewModel = serviceNftFragmentHelper.getWalletViewModel();
                // setValue has to run on the main thread, and it stores a new mutable copy rather
                // than the emitted list itself.
                walletViewModel.getTokenList().setValue(CollectionsKt.toMutableList(list));
                return;
        }
    }
}
