/*
 * Fills a confirmation screen from one view model that exposes six LiveData values: decimals, from
 * and to addresses, gas fee, amount and currency symbol. Each LiveData is observed as local field
 * 0 to 5, and a change sets that field's bit. setViewModel sets 0x40, and invalidateAll sets 0x80.
 * executeBindings takes and clears the bits, and for each group whose mask is hit it re-reads the
 * LiveData, re-registers the observer and writes one text view. An amount change, for example,
 * never touches the address texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BalanceBindings;
import com.torsaren.wemixwallet.R;

public class ServiceContractBindingImpl extends ServiceContractBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 21 are found by id. Slots 1 to 5 are not listed here, so mapBindings finds
        // those views by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRequsetTitle, 6);
        sViewsWithIds.put(R.id.tvDate, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.tvInfoCheck, 9);
        sViewsWithIds.put(R.id.clInfoCheck, 10);
        sViewsWithIds.put(R.id.tvMyAddressTitle, 11);
        sViewsWithIds.put(R.id.tvToAddressTitle, 12);
        sViewsWithIds.put(R.id.tvSendAmountTitle, 13);
        sViewsWithIds.put(R.id.tvEstimateFeeTitle, 14);
        sViewsWithIds.put(R.id.tvWemix2, 15);
        sViewsWithIds.put(R.id.clSendInfoCheck, 16);
        sViewsWithIds.put(R.id.cbSendInfoCheck, 17);
        sViewsWithIds.put(R.id.tvSendInfoCheck, 18);
        sViewsWithIds.put(R.id.llBtns, 19);
        sViewsWithIds.put(R.id.cancelBtn, 20);
        sViewsWithIds.put(R.id.okBtn, 21);
    }

    public ServiceContractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ServiceContractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 gives the six LiveData fields ids 0 to 5, the same ids that
        // updateLiveDataRegistration and onFieldChange use below.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These five views and the root lose their lookup tags. The five views are the only ones
        // that executeBindings writes to.
        this.subtitleText.setTag(null);
        this.termsText.setTag(null);
        this.detailText2.setTag(null);
        this.noticeText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x80 is set. Every group mask in executeBindings
                // contains this bit, so the first pass reads all six LiveData values.
                mDirtyFlags = 0x80L;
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
        // Only id 13 is accepted, and it is routed to setViewModel. Any other id returns false.
        if (13 == variableId) {
            setViewModel((com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every group mask, so a new view model causes all six LiveData fields
            // to be re-read and re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0 to 5 map in order to decimalsLive, fromAddressLive, gasFeeLive, amountLive,
        // currencySymbolLive and toAddressLive. Each handler sets bit 1 << id, so id 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDecimalsLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFromAddressLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGasFeeLive((androidx.lifecycle.LiveData<java.math.BigInteger>) object, fieldId);
            case 3 :
                return onChangeViewModelAmountLive((androidx.lifecycle.LiveData<java.math.BigInteger>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrencySymbolLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelToAddressLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDecimalsLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelDecimalsLive, int fieldId) {
        // Each of the six handlers reacts only to field id 0, sets its own bit and returns true to
        // request a rebind. Any other id leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFromAddressLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelFromAddressLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGasFeeLive(androidx.lifecycle.LiveData<java.math.BigInteger> ViewModelGasFeeLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountLive(androidx.lifecycle.LiveData<java.math.BigInteger> ViewModelAmountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrencySymbolLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrencySymbolLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToAddressLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelToAddressLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a LiveData change posted during this
            // pass sets new bits and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelDecimalsLive = null;
        java.lang.String viewModelDecimalsLiveValue = null;
        java.lang.String viewModelFromAddressLiveValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFromAddressLive = null;
        java.math.BigInteger viewModelGasFeeLiveValue = null;
        androidx.lifecycle.LiveData<java.math.BigInteger> viewModelGasFeeLive = null;
        androidx.lifecycle.LiveData<java.math.BigInteger> viewModelAmountLive = null;
        java.lang.String viewModelCurrencySymbolLiveValue = null;
        java.lang.String viewModelToAddressLiveValue = null;
        java.math.BigInteger viewModelAmountLiveValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrencySymbolLive = null;
        com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelToAddressLive = null;

        // Mask 0xff covers every bit, so all reads are skipped only when no flag is set.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc9 covers the full-rebind, view model, amountLive and decimalsLive bits. The
            // two values are read together because detailText2 needs both. For example, a decimals
            // change sets 0x1, which hits this mask but none of the other four, so only
            // detailText2 is rewritten.
            if ((dirtyFlags & 0xc9L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.decimalsLive
                        viewModelDecimalsLive = viewModel.decimalsLive;
                        // read viewModel.amountLive
                        viewModelAmountLive = viewModel.amountLive;
                    }
                    // Re-registering with the current LiveData moves the observer to a new view
                    // model's object. A null value here drops the old observer.
                    updateLiveDataRegistration(0, viewModelDecimalsLive);
                    updateLiveDataRegistration(3, viewModelAmountLive);


                    if (viewModelDecimalsLive != null) {
                        // read viewModel.decimalsLive.getValue()
                        viewModelDecimalsLiveValue = viewModelDecimalsLive.getValue();
                    }
                    if (viewModelAmountLive != null) {
                        // read viewModel.amountLive.getValue()
                        viewModelAmountLiveValue = viewModelAmountLive.getValue();
                    }
            }
            // Mask 0xc2 covers the full-rebind, view model and fromAddressLive bits, and this
            // value feeds termsText.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.fromAddressLive
                        viewModelFromAddressLive = viewModel.fromAddressLive;
                    }
                    updateLiveDataRegistration(1, viewModelFromAddressLive);


                    if (viewModelFromAddressLive != null) {
                        // read viewModel.fromAddressLive.getValue()
                        viewModelFromAddressLiveValue = viewModelFromAddressLive.getValue();
                    }
            }
            // Mask 0xc4 covers the full-rebind, view model and gasFeeLive bits, and this value
            // feeds subtitleText.
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gasFeeLive
                        viewModelGasFeeLive = viewModel.gasFeeLive;
                    }
                    updateLiveDataRegistration(2, viewModelGasFeeLive);


                    if (viewModelGasFeeLive != null) {
                        // read viewModel.gasFeeLive.getValue()
                        viewModelGasFeeLiveValue = viewModelGasFeeLive.getValue();
                    }
            }
            // Mask 0xd0 covers the full-rebind, view model and currencySymbolLive bits, and this
            // value feeds footerText.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.currencySymbolLive
                        viewModelCurrencySymbolLive = viewModel.currencySymbolLive;
                    }
                    updateLiveDataRegistration(4, viewModelCurrencySymbolLive);


                    if (viewModelCurrencySymbolLive != null) {
                        // read viewModel.currencySymbolLive.getValue()
                        viewModelCurrencySymbolLiveValue = viewModelCurrencySymbolLive.getValue();
                    }
            }
            // Mask 0xe0 covers the full-rebind, view model and toAddressLive bits, and this value
            // feeds noticeText.
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.toAddressLive
                        viewModelToAddressLive = viewModel.toAddressLive;
                    }
                    updateLiveDataRegistration(5, viewModelToAddressLive);


                    if (viewModelToAddressLive != null) {
                        // read viewModel.toAddressLive.getValue()
                        viewModelToAddressLiveValue = viewModelToAddressLive.getValue();
                    }
            }
        }
        // The writes use the same masks as the reads, so each view is set only when its value was
        // just re-read. With a null view model, every value passed stays null.
        if ((dirtyFlags & 0xc4L) != 0) {

            // The gas fee goes through bindToBalance with a null third argument, while the amount
            // below passes decimalsLive's value in that position.
            BalanceBindings.bindToBalance(this.subtitleText, viewModelGasFeeLiveValue, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // text, so repeating an unchanged value leaves the view untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsText, viewModelFromAddressLiveValue);
        }
        if ((dirtyFlags & 0xc9L) != 0) {

            // On a full rebind with both amount and decimals set, both values are passed to
            // bindToBalance. If decimalsLive has no value yet, null is passed in its place.
            BalanceBindings.bindToBalance(this.detailText2, viewModelAmountLiveValue, viewModelDecimalsLiveValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeText, viewModelToAddressLiveValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelCurrencySymbolLiveValue);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x80 before
     * any pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.decimalsLive
        flag 1 (0x2L): viewModel.fromAddressLive
        flag 2 (0x4L): viewModel.gasFeeLive
        flag 3 (0x8L): viewModel.amountLive
        flag 4 (0x10L): viewModel.currencySymbolLive
        flag 5 (0x20L): viewModel.toAddressLive
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): full rebind
    */
}
