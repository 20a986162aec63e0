/*
 * Declares the transaction-history row's three text views and its three bindable variables. The
 * concrete subclass sets the variables through the abstract setters and reads them while binding
 * and on clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel;
import com.torsaren.wemixwallet.data.model.TransferHistory;

public abstract class ItemTransactionHistoryBase extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;
    /**
     * Read when the row is clicked; if it is null, the click is ignored.
     */
    @Bindable
    public TokenDetailViewModel mViewModel;
    @Bindable
    public TransferHistory mTransferHistory;
    /**
     * Boxed and nullable; the subclass unboxes it with safeUnbox, so null reads as false.
     */
    @Bindable
    public Boolean mOutgoing;

    public ItemTransactionHistoryBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView amountText
        , TextView dateText
        , TextView timeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.dateText = dateText;
        this.timeText = timeText;
    }
    public abstract void setViewModel(@Nullable TokenDetailViewModel viewModel);

    public abstract void setTransferHistory(@Nullable TransferHistory transferHistory);

    public abstract void setOutgoing(@Nullable Boolean outgoing);

}
