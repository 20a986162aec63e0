/*
 * Base binding for the transfer summary layout. The constructor forwards the binding component,
 * root and observed-field count to ViewDataBinding and keeps the OK button and seven text views.
 * It accepts the top layout, the three line views and the other text views without storing them.
 * Subclasses must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;

public abstract class TransferSummaryBinding extends ViewDataBinding {

    /**
     * Final, and set once to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    @Bindable
    public TransferViewModel mViewModel;
    @NonNull
    public final AppCompatButton okButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TransferSummaryBinding(Object bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout layoutTop, AppCompatButton okButton, TextView textView54, TextView titleText,
                                  TextView addressText, TextView textView57, TextView textView60, TextView amountText,
                                  TextView textView63, TextView feeText, TextView infoText, TextView textView67,
                                  TextView textView68, TextView dateText, TextView timeText,
                                  View lineView1, View lineView2, View lineView3
    ) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.titleText = titleText;
        this.addressText = addressText;
        this.amountText = amountText;
        this.feeText = feeText;
        this.infoText = infoText;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    public abstract void setViewModel(@Nullable TransferViewModel viewModel);
}
