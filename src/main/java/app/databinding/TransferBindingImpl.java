/*
 * Keeps four text views of a transfer confirmation layout in sync with four LiveData values of a
 * TransferViewModel. Each LiveData owns one dirty bit (gas fee 0x1, recipient 0x2, amount 0x4,
 * token symbol 0x8), setting the view model raises 0x10 and invalidateAll raises 0x20.
 * onFieldChange sets the bit of whichever observed LiveData emitted. executeBindings then takes
 * and clears the flags, re-registers and reads only the sources whose bits are set, and pushes
 * those values to the label, detail, subtitle and amount views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BalanceBindings;
import app.binding.TextBindings;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;

public class TransferBindingImpl extends TransferBinding2 {

    /**
     * Slot 0 is the root and slots 1 to 4 are the four bound text views, so the ids listed here
     * start at slot 5.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView21, 5);
        sViewsWithIds.put(R.id.constraintLayout6, 6);
        sViewsWithIds.put(R.id.textView23, 7);
        sViewsWithIds.put(R.id.view5, 8);
        sViewsWithIds.put(R.id.textView45, 9);
        sViewsWithIds.put(R.id.view6, 10);
        sViewsWithIds.put(R.id.textView47, 11);
        sViewsWithIds.put(R.id.textView49, 12);
        sViewsWithIds.put(R.id.cancelButton, 13);
        sViewsWithIds.put(R.id.okButton, 14);
    }

    /**
     * Every bit set, so the binding is pending until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public TransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root, the four bound text views and the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private TransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, ids 0 to 3, one for each observed LiveData in the order gas fee,
        // recipient, amount, token symbol.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Clears the tags these bound views carry from the layout once they have been mapped.
        this.label.setTag(null);
        this.detailText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because every per-view mask in executeBindings includes 0x20, one invalidateAll
                // refreshes all four views.
                mDirtyFlags = 0x20L;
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
        // 13 is the variable id for the view model; any other id returns false so the caller knows
        // the variable was not handled.
        if (13 == variableId) {
            setViewModel((TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of all four masks, so a new view model re-reads every LiveData and
            // moves each observer to the new instance's fields.
            mDirtyFlags |= 0x10L;
        }
        // Tells property listeners that variable 13 changed before the rebind is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each localFieldId matches the index passed to updateLiveDataRegistration in
                // executeBindings, which is how a change is traced back to its dirty bit.
                return onChangeViewModelGasFeeValueLive((androidx.lifecycle.LiveData<java.math.BigInteger>) object, fieldId);
            case 1 :
                return onChangeViewModelRecipientInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAmountInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTokenSymbolLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGasFeeValueLive(androidx.lifecycle.LiveData<java.math.BigInteger> ViewModelGasFeeValueLive, int fieldId) {
        // LiveData reports its changes with field id 0. Only that id sets the gas fee bit and
        // returns true so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipientInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRecipientInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmountInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTokenSymbolLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelTokenSymbolLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving during the rest of
        // this method sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTokenSymbolLiveGetValue = null;
        java.math.BigInteger viewModelGasFeeValueLiveGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRecipientInput = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountInput = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTokenSymbolLive = null;
        androidx.lifecycle.LiveData<java.math.BigInteger> viewModelGasFeeValueLive = null;
        java.lang.String viewModelAmountInputGetValue = null;
        java.lang.String viewModelRecipientInputGetValue = null;
        com.torsaren.wemixwallet.activity.transfer.TransferViewModel viewModel = mViewModel;

        // 0x3f is the union of all six bits; the checks below narrow it to each source.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is the gas fee bit 0x1 plus the view model bit 0x10 and the invalidate bit
            // 0x20. For example, if only recipientInput emitted, dirtyFlags is 0x2, so 0x31 & 0x2
            // is 0 and the gas fee is neither re-read nor rebound.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.gasFeeValueLive
                        viewModelGasFeeValueLive = viewModel.gasFeeValueLive;
                    }
                    // When the view model is null the registration is made with null, which drops
                    // any observer held in slot 0.
                    updateLiveDataRegistration(0, viewModelGasFeeValueLive);

                    // A missing LiveData leaves the value null, and that null is still passed to
                    // the view below.
                    if (viewModelGasFeeValueLive != null) {
                        // read ViewModel.gasFeeValueLive.getValue()
                        viewModelGasFeeValueLiveGetValue = viewModelGasFeeValueLive.getValue();
                    }
            }
            // 0x32 is the recipient bit 0x2 combined with the view model and invalidate bits.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.recipientInput
                        viewModelRecipientInput = viewModel.recipientInput;
                    }
                    updateLiveDataRegistration(1, viewModelRecipientInput);

                    if (viewModelRecipientInput != null) {
                        // read ViewModel.recipientInput.getValue()
                        viewModelRecipientInputGetValue = viewModelRecipientInput.getValue();
                    }
            }
            // 0x34 is the amount bit 0x4 combined with the view model and invalidate bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.amountInput
                        viewModelAmountInput = viewModel.amountInput;
                    }
                    updateLiveDataRegistration(2, viewModelAmountInput);

                    if (viewModelAmountInput != null) {
                        // read ViewModel.amountInput.getValue()
                        viewModelAmountInputGetValue = viewModelAmountInput.getValue();
                    }
            }
            // 0x38 is the token symbol bit 0x8 combined with the view model and invalidate bits.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.tokenSymbolLive
                        viewModelTokenSymbolLive = viewModel.tokenSymbolLive;
                    }
                    updateLiveDataRegistration(3, viewModelTokenSymbolLive);

                    if (viewModelTokenSymbolLive != null) {
                        // read ViewModel.tokenSymbolLive.getValue()
                        viewModelTokenSymbolLiveGetValue = viewModelTokenSymbolLive.getValue();
                    }
            }
        }
        // Each view update repeats the mask used for reading, so a view is touched only when its
        // own source was re-read.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelRecipientInputGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The amount string is passed through bindCutDecimal instead of being set directly.
            TextBindings.bindCutDecimal(this.detailText, viewModelAmountInputGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTokenSymbolLiveGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The gas fee BigInteger is rendered by bindToBalance, with null as its third
            // argument.
            BalanceBindings.bindToBalance(this.amountText, viewModelGasFeeValueLiveGetValue, null);
        }
    }
}
