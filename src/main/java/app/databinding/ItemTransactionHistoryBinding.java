/*
 * Renders one transfer-history row: the amount text, a date and a time taken from one timestamp,
 * and a click that reports the row's transfer to the view model. Each setter stores its variable,
 * raises its own dirty bit and requests a rebind. executeBindings then redraws only the views
 * whose inputs changed. The click listener is attached once, on the init flag, and reads the
 * latest transfer and view model when the row is pressed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindings;

import com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel;
import com.torsaren.wemixwallet.data.model.TransferHistory;

import app.callback.ClickHandler;

import app.event.Event;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Objects;
import kotlin.text.StringsKt;

public class ItemTransactionHistoryBinding extends ItemTransactionHistoryBase implements ClickHandler.Listener {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listener
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public ItemTransactionHistoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots: 0 is the root ConstraintLayout, 1 the date text, 2 the time text
        // and 3 the amount text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemTransactionHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the init flag; it makes the first executeBindings run every block,
                // including the listener setup.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 4 and 13 select transferHistory, outgoing and viewModel. An object of the wrong
        // type throws ClassCastException at the cast.
        if (5 == variableId) {
            setTransferHistory((com.torsaren.wemixwallet.data.model.TransferHistory) variable);
        }
        else if (4 == variableId) {
            setOutgoing((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransferHistory(@Nullable com.torsaren.wemixwallet.data.model.TransferHistory TransferHistory) {
        this.mTransferHistory = TransferHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setOutgoing(@Nullable java.lang.Boolean outgoing) {
        this.mOutgoing = outgoing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x4; the view model is read only in onClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Stays 0 when transferHistory is null, and that 0 is then passed to the date and time
        // bindings.
        long transferHistoryDate = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransferHistory transferHistory = mTransferHistory;
        java.lang.Boolean outgoing = mOutgoing;
        boolean outgoingBoxedOutgoing = false;

        // Mask 0xb covers transferHistory, outgoing and init. The date is read only under 0x9
        // (transferHistory or init), because a change to outgoing alone doesn't affect it.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0 && transferHistory != null) {
                // read transferHistory.date
                transferHistoryDate = transferHistory.getDate();
            }
            // read outgoing
            outgoingBoxedOutgoing = ViewDataBinding.safeUnbox(outgoing);
        }

        if ((dirtyFlags & 0xbL) != 0 && transferHistory != null) {
            TextView textView = this.amountText;
            // An outgoing row whose symbol is not "WEMIX" and whose status is not "-" shows "-0"
            // without reading the amount.
            if (outgoingBoxedOutgoing && !Objects.equals(transferHistory.getSymbol(), "WEMIX") && !Objects.equals(transferHistory.getStatus(), "-")) {
                textView.setText("-0");
            } else if (Objects.equals(transferHistory.getStatus(), "-")) {
                textView.setText("-");
            } else {
                String balance = transferHistory.getAmount();
                // strip grouping separators before parsing
                BigDecimal realAmount = new BigDecimal(StringsKt.replace(balance, ",", "", false));
                // Groups thousands and keeps up to eight decimals, truncated toward zero. For
                // example, "1,234.567891234" parses to 1234.567891234 and formats as
                // "1,234.56789123". The grouping and decimal symbols follow the default locale.
                DecimalFormat decimalFormat = new DecimalFormat("##,##0.########");
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                String formattedAmount = decimalFormat.format(realAmount);
                // The formatted text gets a "-" prefix; a negative amount, whose text already
                // contains "-", shows as "-0" instead.
                textView.setText("-" + (StringsKt.contains(formattedAmount, "-", false) ? "0" : formattedAmount));
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Both views format the same timestamp through TextBindings.
            TextBindings.bindToDate(this.dateText, transferHistoryDate);
            TextBindings.bindToTime(this.timeText, transferHistoryDate);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // transferHistory
        TransferHistory transferHistory = mTransferHistory;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TokenDetailViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Wraps the transfer current at click time, which may be null, in an Event and sets it
            // on historyClickEvent.
            viewModel.historyClickEvent.setValue(new Event<>(transferHistory));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transferHistory
        flag 1 (0x2L): outgoing
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
