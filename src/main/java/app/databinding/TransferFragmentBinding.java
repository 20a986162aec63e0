/*
 * Binds a transfer screen's views to a TransferViewModel's LiveData fields and pushes edits from
 * two text fields back into that model. Each of ten observed LiveData fields owns one bit in
 * mDirtyFlags, and the view-model variable and a full-invalidate marker own two more. A change
 * sets bits under the object lock; executeBindings then takes and clears them, re-reads only the
 * LiveData whose masks match, re-registers observers and writes the views. Click listeners and an
 * AmountTextWatcher route user actions back into the model through onClick and onTextChanged. The
 * constructor must end with invalidateAll so that the first pass binds everything.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.BalanceBindings;
import app.callback.ClickHandler;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;
import com.torsaren.wemixwallet.util.ui.ClearEditText;

import java.math.BigInteger;
import java.util.Objects;

/**
 * ClickHandler instances built in the constructor call back into onClick with their source id, so
 * every click bound here reaches the view model through this class.
 */
public class TransferFragmentBinding extends TransferBinding implements ClickHandler.Listener {

    /**
     * Maps the layout ids of views that carry no bound expression to their slot in the 39-entry
     * array filled by mapBindings, using slots 15 to 38. Slots below 15 are left to mapBindings'
     * own lookup. Adding such a view needs both an entry here and a larger slot count.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.backButton, 16);
        sViewsWithIds.put(R.id.scrollview, 17);
        sViewsWithIds.put(R.id.textView13, 18);
        sViewsWithIds.put(R.id.qrScanButton, 19);
        sViewsWithIds.put(R.id.imageView5, 20);
        sViewsWithIds.put(R.id.textView14, 21);
        sViewsWithIds.put(R.id.pasteAddressButton, 22);
        sViewsWithIds.put(R.id.imageView6, 23);
        sViewsWithIds.put(R.id.textView15, 24);
        sViewsWithIds.put(R.id.textView16, 25);
        sViewsWithIds.put(R.id.useMaxAmount, 26);
        sViewsWithIds.put(R.id.constraintLayout5, 27);
        sViewsWithIds.put(R.id.textView19, 28);
        sViewsWithIds.put(R.id.view, 29);
        sViewsWithIds.put(R.id.textView27, 30);
        sViewsWithIds.put(R.id.textView29, 31);
        sViewsWithIds.put(R.id.view2, 32);
        sViewsWithIds.put(R.id.textView41, 33);
        sViewsWithIds.put(R.id.textView42, 34);
        sViewsWithIds.put(R.id.bottomlayout, 35);
        sViewsWithIds.put(R.id.checkTransferNoticeButton, 36);
        sViewsWithIds.put(R.id.textView24, 37);
        sViewsWithIds.put(R.id.okButton, 38);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.Group coinGroup;
    /**
     * balanceText shows the selectedUnitLive string. coinGroup is shown only when the token symbol
     * equals the literal in executeBindings, together with cautionText. Both fields are declared
     * here rather than in TransferBinding, so the constructor assigns them from slots 12 and 6.
     */
    @NonNull
    public final android.widget.TextView balanceText;
    // variables
    public AmountTextWatcher amountWatcher;
    // Inverse Binding Event Handlers
    public InverseBindingListener amountInverseListener = new InverseBindingListener() {
        // Attached in executeBindings as toAddressInput's inverse listener, so it runs on each
        // edit of that field and copies the text into viewModel.recipientInput. With no view
        // model, or a null recipientInput, the edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            // toAddressInput.getText() -> viewModel.recipientInput
            java.lang.String timeRecipientInputValue = TextViewBindingAdapter.getTextString(toAddressInput);
            // viewModel
            TransferViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.recipientInput
                androidx.lifecycle.MutableLiveData<java.lang.String> timeRecipientInput = viewModel.recipientInput;
                // viewModel.recipientInput != null
                boolean timeRecipientInputJavaLangObjectNull = (timeRecipientInput) != (null);
                if (timeRecipientInputJavaLangObjectNull) {
                    // setValue marks bit 0x4 through onChangeViewModelRecipientInput, so the next
                    // pass writes the same text back. TextViewBindingAdapter.setText leaves the
                    // view alone when the contents already match, which keeps the cursor in place.
                    timeRecipientInput.setValue(timeRecipientInputValue);
                }
            }
        }
    };
    public InverseBindingListener addressInverseListener = new InverseBindingListener() {
        // Attached as addressEdit's inverse listener and copies each edit into
        // viewModel.amountInput; the same null rules as the listener above apply.
        @Override
        public void onChange() {
            // addressEdit.getText() -> viewModel.amountInput
            java.lang.String timeAmountInputValue = TextViewBindingAdapter.getTextString(addressEdit);
            // viewModel
            TransferViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.amountInput
                androidx.lifecycle.MutableLiveData<java.lang.String> timeAmountInput = viewModel.amountInput;
                // viewModel.amountInput != null
                boolean timeAmountInputJavaLangObjectNull = (timeAmountInput) != (null);
                if (timeAmountInputJavaLangObjectNull) {
                    // Marks bit 0x8, so the next pass calls setText on addressEdit with the
                    // identical string, which the adapter skips.
                    timeAmountInput.setValue(timeAmountInputValue);
                }
            }
        }
    };
    // OnClickListener
    @Nullable
    public final android.view.View.OnClickListener maxClickListener;
    /**
     * coinClickListener carries source id 1 and is set on qrImage; maxClickListener carries id 2
     * and is set on toAddressTitle. Both are attached only in the full-invalidate block of
     * executeBindings.
     */
    @Nullable
    public final android.view.View.OnClickListener coinClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 39-slot array (indices 0 to 38) with the views it finds;
     * the private constructor casts those slots and hands them on.
     */
    public TransferFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }

    /**
     * The cast order must match TransferBinding's constructor parameters; a wrong index either
     * throws ClassCastException or wires the wrong view to a field.
     */
    private TransferFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 10 is the number of local LiveData slots, matching ids 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange. Observing another field needs this count
        // raised as well.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[9], (android.widget.ImageButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35], (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27], (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[20], (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[38], (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[19], (android.widget.ScrollView) bindings[17]
            , (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (com.torsaren.wemixwallet.util.ui.ClearEditText) bindings[2]
            , (android.widget.EditText) bindings[5], (androidx.constraintlayout.widget.Group) bindings[26]
            , (android.view.View) bindings[29], (android.view.View) bindings[32]
            );
        // Tags on bound views only served to locate them during mapBindings; clearing them leaves
        // each view's tag free for other use.
        this.titleText.setTag(null);
        this.pasteGroup.setTag(null);
        this.qrImage.setTag(null);
        this.pasteImage.setTag(null);
        // root layout
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // coinGroup and balanceText are fields of this class, so they are taken from slots 12 and
        // 6 here instead of being passed to super.
        this.coinGroup = (androidx.constraintlayout.widget.Group) bindings[12];
        this.coinGroup.setTag(null);
        this.balanceText = (android.widget.TextView) bindings[6];
        this.balanceText.setTag(null);
        this.toAddressTitle.setTag(null);
        this.pasteText.setTag(null);
        this.cautionText.setTag(null);
        this.alertText.setTag(null);
        this.alertSubtitle.setTag(null);
        this.alertDetail.setTag(null);
        this.toAddressInput.setTag(null);
        this.addressEdit.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        maxClickListener = new ClickHandler(this, 2);
        coinClickListener = new ClickHandler(this, 1);
        // Must run last: it replaces the initial -1 flags with 0x800 and schedules the first
        // executeBindings, which relies on every field above being set.
        invalidateAll();
    }

    /**
     * Sets rather than ORs the full-invalidate bit 0x800. Every mask tested in executeBindings
     * includes 0x800, so the next pass re-reads all LiveData and also runs the block that attaches
     * listeners and text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Any remaining bit counts as pending, including the -1 held before the constructor's
     * invalidateAll replaces it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 13 is the viewModel variable. Any other id returns false so the caller knows
     * this layout has no such variable, and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking bit 0x400, so the pass scheduled by requestRebind reads the
     * new model. Every mask except the 0x800-only block includes 0x400, so each LiveData is
     * re-read and its observer moves from the old model's LiveData to the new one. A null model
     * unregisters all slots and writes null values through the same setters.
     */
    @Override
    public void setViewModel(@Nullable TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
     * decimalsLive and so on up to 9 for tokenSymbolLive. Each handler sets bit 1 shifted by its
     * slot, and a true return tells the base class to schedule a rebind. An unknown slot returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDecimalsLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCoinBalanceLive((androidx.lifecycle.LiveData<java.math.BigInteger>) object, fieldId);
            case 2 :
                return onChangeViewModelRecipientInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAmountInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedUnitLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelToggleStateLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelGasFeeValueLive((androidx.lifecycle.LiveData<java.math.BigInteger>) object, fieldId);
            case 7 :
                return onChangeViewModelIsMaxInputActiveLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelMaxInputBalanceLive((androidx.lifecycle.LiveData<java.math.BigInteger>) object, fieldId);
            case 9 :
                return onChangeViewModelTokenSymbolLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that LiveData observers report; any other id is ignored
     * and returns false. All ten handlers follow this pattern, each with its own bit.
     */
    private boolean onChangeViewModelDecimalsLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelDecimalsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads to alertText being rewritten through BalanceBindings.
     */
    private boolean onChangeViewModelCoinBalanceLive(androidx.lifecycle.LiveData<java.math.BigInteger> ViewModelCoinBalanceLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads to toAddressInput being rewritten.
     */
    private boolean onChangeViewModelRecipientInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRecipientInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads to addressEdit being rewritten.
     */
    private boolean onChangeViewModelAmountInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmountInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads to balanceText being rewritten.
     */
    private boolean onChangeViewModelSelectedUnitLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedUnitLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 swaps pasteImage's checkbox icon.
     */
    private boolean onChangeViewModelToggleStateLive(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelToggleStateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 leads to alertSubtitle being rewritten through BalanceBindings.
     */
    private boolean onChangeViewModelGasFeeValueLive(androidx.lifecycle.LiveData<java.math.BigInteger> ViewModelGasFeeValueLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 swaps qrImage's checkbox icon.
     */
    private boolean onChangeViewModelIsMaxInputActiveLive(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMaxInputActiveLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 shares titleText with the decimals bit 0x1, so either one triggers both reads.
     */
    private boolean onChangeViewModelMaxInputBalanceLive(androidx.lifecycle.LiveData<java.math.BigInteger> ViewModelMaxInputBalanceLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives both group visibilities, pasteText, cautionText's visibility and
     * alertDetail.
     */
    private boolean onChangeViewModelTokenSymbolLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelTokenSymbolLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock. A LiveData change arriving mid-pass
     * therefore sets fresh bits and schedules another pass instead of being lost, while this pass
     * works from its snapshot.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransferViewModel viewModel = mViewModel;
        String viewModelDecimalsLiveGetValue;
        BigInteger viewModelMaxInputBalanceLiveGetValue;
        String viewModelGetValueViewModelRecipientInput;
        String viewModelSelectedUnitLiveGetValue;
        Drawable isMaxInputActiveBooleanRCMOne1RCMTwoDrawableParaOne;
        int coinGroupViewModelTokenSymbolLiveEqualsWOneRCMZeroRCMZero;
        BigInteger viewModelCoinBalanceLiveGetValue;
        int pasteGroupViewModelTokenSymbolLiveEqualsWTwoRCMZeroRCMZero;
        AmountTextWatcher viewModelAmountWatcher;
        BigInteger viewModelGasFeeValueLiveGetValue;
        Drawable toggleStateBoolean0RCMOneDrawableParaOne;
        String alertDetailViewModelTokenSymbolLiveEqualsWBooleanRCMOneRCMTwoStringParaThree;
        String viewModelTokenSymbolLiveGetValue;
        String viewModelGetValueViewModelAmountInput;

        // 0xfff covers bits 0 to 11, and every later mask is a subset of it. When none of these
        // bits is set, all values stay null and no view is written.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xd01 combines decimalsLive (0x1), maxInputBalanceLive (0x100), viewModel (0x400)
            // and full invalidate (0x800). Both values feed the single titleText call, so a change
            // to decimals alone (0x1) still re-reads both.
            if ((dirtyFlags & 0xd01L) != 0) {
                LiveData<String> viewModelDecimalsLive;
                LiveData<BigInteger> viewModelMaxInputBalanceLive;
                if (viewModel != null) {
                    viewModelDecimalsLive = viewModel.decimalsLive;
                    viewModelMaxInputBalanceLive = viewModel.maxInputBalanceLive;
                } else {
                    viewModelDecimalsLive = null;
                    viewModelMaxInputBalanceLive = null;
                }
                // A null LiveData drops the observer held in that slot, so a null model leaves
                // nothing observed. A non-null one is observed under the slot whose handler is
                // chosen in onFieldChange.
                updateLiveDataRegistration(0, viewModelDecimalsLive);
                updateLiveDataRegistration(8, viewModelMaxInputBalanceLive);
                viewModelDecimalsLiveGetValue = (viewModelDecimalsLive != null) ? viewModelDecimalsLive.getValue() : null;
                viewModelMaxInputBalanceLiveGetValue = (viewModelMaxInputBalanceLive != null) ? viewModelMaxInputBalanceLive.getValue() : null;
            } else {
                viewModelDecimalsLiveGetValue = null;
                viewModelMaxInputBalanceLiveGetValue = null;
            }
            // For example, a coinBalanceLive change sets 0x2; 0x2 & 0xc02 is non-zero, so only
            // this read and the alertText write run.
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<BigInteger> viewModelCoinBalanceLive = (viewModel != null) ? viewModel.coinBalanceLive : null;
                updateLiveDataRegistration(1, viewModelCoinBalanceLive);
                viewModelCoinBalanceLiveGetValue = (viewModelCoinBalanceLive != null) ? viewModelCoinBalanceLive.getValue() : null;
            } else {
                viewModelCoinBalanceLiveGetValue = null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                MutableLiveData<String> viewModelRecipientInput = (viewModel != null) ? viewModel.recipientInput : null;
                updateLiveDataRegistration(2, viewModelRecipientInput);
                viewModelGetValueViewModelRecipientInput = (viewModelRecipientInput != null) ? viewModelRecipientInput.getValue() : null;
            } else {
                viewModelGetValueViewModelRecipientInput = null;
            }
            // Only a view-model or full rebind (0xc00) touches the watcher. One AmountTextWatcher
            // instance is kept in amountWatcher and pointed at the current model; with no model
            // the local stays null, and addressEdit then gets no amount watcher.
            if (((dirtyFlags & 0xc00L) != 0) && (viewModel != null)) {
                viewModelAmountWatcher = amountWatcher;
                if (viewModelAmountWatcher == null) {
                    viewModelAmountWatcher = new AmountTextWatcher();
                    amountWatcher = viewModelAmountWatcher;
                }
                viewModelAmountWatcher.value = viewModel;
            } else {
                viewModelAmountWatcher = null;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                MutableLiveData<String> viewModelAmountInput = (viewModel != null) ? viewModel.amountInput : null;
                updateLiveDataRegistration(3, viewModelAmountInput);
                viewModelGetValueViewModelAmountInput = (viewModelAmountInput != null) ? viewModelAmountInput.getValue() : null;
            } else {
                viewModelGetValueViewModelAmountInput = null;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<String> viewModelSelectedUnitLive = (viewModel != null) ? viewModel.selectedUnitLive : null;
                updateLiveDataRegistration(4, viewModelSelectedUnitLive);
                viewModelSelectedUnitLiveGetValue = (viewModelSelectedUnitLive != null) ? viewModelSelectedUnitLive.getValue() : null;
            } else {
                viewModelSelectedUnitLiveGetValue = null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<Boolean> viewModelToggleStateLive = (viewModel != null) ? viewModel.toggleStateLive : null;
                updateLiveDataRegistration(5, viewModelToggleStateLive);
                // safeUnbox turns a missing or null value into false, so a toggleStateLive that
                // holds no value yet shows the unchecked icon.
                boolean toggleState = ViewDataBinding.safeUnbox((viewModelToggleStateLive != null) ? viewModelToggleStateLive.getValue() : null);
                if ((dirtyFlags & 0xc20L) != 0) {
                    dirtyFlags |= toggleState ? 0x80000L : 0x40000L;
                }
                // The drawable is resolved through pasteImage's own context, the view it is later
                // set on.
                if (toggleState) {
                    toggleStateBoolean0RCMOneDrawableParaOne = AppCompatResources.getDrawable(pasteImage.getContext(), R.drawable.icon_checkbox_on);
                } else {
                    toggleStateBoolean0RCMOneDrawableParaOne = AppCompatResources.getDrawable(pasteImage.getContext(), R.drawable.icon_checkbox);
                }
            } else {
                toggleStateBoolean0RCMOneDrawableParaOne = null;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<BigInteger> viewModelGasFeeValueLive = (viewModel != null) ? viewModel.gasFeeValueLive : null;
                updateLiveDataRegistration(6, viewModelGasFeeValueLive);
                viewModelGasFeeValueLiveGetValue = (viewModelGasFeeValueLive != null) ? viewModelGasFeeValueLive.getValue() : null;
            } else {
                viewModelGasFeeValueLiveGetValue = null;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<Boolean> viewModelIsMaxInputActiveLive = (viewModel != null) ? viewModel.isMaxInputActiveLive : null;
                updateLiveDataRegistration(7, viewModelIsMaxInputActiveLive);
                // Same unboxing rule as above: a null isMaxInputActiveLive value shows qrImage's
                // unchecked icon.
                boolean isMaxInputActive = ViewDataBinding.safeUnbox((viewModelIsMaxInputActiveLive != null) ? viewModelIsMaxInputActiveLive.getValue() : null);
                if ((dirtyFlags & 0xc80L) != 0) {
                    dirtyFlags |= isMaxInputActive ? 0x2000L : 0x1000L;
                }
                Context context;
                int drawableId;
                if (isMaxInputActive) {
                    context = qrImage.getContext();
                    drawableId = R.drawable.icon_checkbox_on;
                } else {
                    context = qrImage.getContext();
                    drawableId = R.drawable.icon_checkbox;
                }
                isMaxInputActiveBooleanRCMOne1RCMTwoDrawableParaOne = AppCompatResources.getDrawable(context, drawableId);
            } else {
                isMaxInputActiveBooleanRCMOne1RCMTwoDrawableParaOne = null;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData<String> viewModelTokenSymbolLive = (viewModel != null) ? viewModel.tokenSymbolLive : null;
                updateLiveDataRegistration(9, viewModelTokenSymbolLive);
                viewModelTokenSymbolLiveGetValue = (viewModelTokenSymbolLive != null) ? viewModelTokenSymbolLive.getValue() : null;
                // A null symbol counts as not equal, so the token branch is taken. For example,
                // "ABC" gives coinGroup and cautionText GONE, pasteGroup VISIBLE and alertDetail
                // transfer_token. The literal symbol gives the reverse and transfer_coin.
                boolean viewModelTokenSymbolLiveEqualsWJavaLangString0Equals = (viewModelTokenSymbolLiveGetValue != null) ? viewModelTokenSymbolLiveGetValue.equals("WEMIX") : false;
                if ((dirtyFlags & 0xe00L) != 0) {
                    dirtyFlags |= (viewModelTokenSymbolLiveEqualsWJavaLangString0Equals) ? (0x8000L | 0x20000L | 0x200000L) : (0x4000L | 0x10000L | 0x100000L);
                }
                coinGroupViewModelTokenSymbolLiveEqualsWOneRCMZeroRCMZero = (viewModelTokenSymbolLiveEqualsWJavaLangString0Equals) ? View.VISIBLE : View.GONE;
                pasteGroupViewModelTokenSymbolLiveEqualsWTwoRCMZeroRCMZero = (viewModelTokenSymbolLiveEqualsWJavaLangString0Equals) ? View.GONE : View.VISIBLE;
                if (viewModelTokenSymbolLiveEqualsWJavaLangString0Equals) {
                    alertDetailViewModelTokenSymbolLiveEqualsWBooleanRCMOneRCMTwoStringParaThree = alertDetail.getResources().getString(R.string.transfer_coin);
                } else {
                    alertDetailViewModelTokenSymbolLiveEqualsWBooleanRCMOneRCMTwoStringParaThree = alertDetail.getResources().getString(R.string.transfer_token);
                }
            } else {
                // These defaults are never written to views, because the writes that would use
                // them are guarded by the same 0xe00 mask.
                viewModelTokenSymbolLiveGetValue = null;
                coinGroupViewModelTokenSymbolLiveEqualsWOneRCMZeroRCMZero = 0;
                pasteGroupViewModelTokenSymbolLiveEqualsWTwoRCMZeroRCMZero = 0;
                alertDetailViewModelTokenSymbolLiveEqualsWBooleanRCMOneRCMTwoStringParaThree = null;
            }
        } else {
            viewModelTokenSymbolLiveGetValue = null;
            alertDetailViewModelTokenSymbolLiveEqualsWBooleanRCMOneRCMTwoStringParaThree = null;
            toggleStateBoolean0RCMOneDrawableParaOne = null;
            viewModelDecimalsLiveGetValue = null;
            isMaxInputActiveBooleanRCMOne1RCMTwoDrawableParaOne = null;
            coinGroupViewModelTokenSymbolLiveEqualsWOneRCMZeroRCMZero = 0;
            viewModelGetValueViewModelRecipientInput = null;
            viewModelGasFeeValueLiveGetValue = null;
            viewModelGetValueViewModelAmountInput = null;
            viewModelSelectedUnitLiveGetValue = null;
            pasteGroupViewModelTokenSymbolLiveEqualsWTwoRCMZeroRCMZero = 0;
            viewModelCoinBalanceLiveGetValue = null;
            viewModelMaxInputBalanceLiveGetValue = null;
            viewModelAmountWatcher = null;
        }
        // batch finished
        if ((dirtyFlags & 0xd01L) != 0) {
            // This is the only bindToBalance call that passes decimals: titleText gets
            // maxInputBalanceLive with decimalsLive, while alertText and alertSubtitle pass null.
            BalanceBindings.bindToBalance(this.titleText, viewModelMaxInputBalanceLiveGetValue, viewModelDecimalsLiveGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.pasteGroup.setVisibility(pasteGroupViewModelTokenSymbolLiveEqualsWTwoRCMZeroRCMZero);
            this.coinGroup.setVisibility(coinGroupViewModelTokenSymbolLiveEqualsWOneRCMZeroRCMZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pasteText, viewModelTokenSymbolLiveGetValue);
            // cautionText reuses coinGroup's visibility, so the two always appear and disappear
            // together.
            this.cautionText.setVisibility(coinGroupViewModelTokenSymbolLiveEqualsWOneRCMZeroRCMZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertDetail, alertDetailViewModelTokenSymbolLiveEqualsWBooleanRCMOneRCMTwoStringParaThree);
        }
        // Runs only on full invalidation, which the constructor triggers. The listeners and the
        // toAddressInput watcher set here are not reinstalled on a later view-model change.
        // toAddressInput gets only the inverse listener, so its edits reach recipientInput through
        // amountInverseListener. Html.fromHtml renders the markup held in
        // info_max_transfer_amount.
        if ((dirtyFlags & 0x800L) != 0) {
            this.qrImage.setOnClickListener(coinClickListener);
            this.toAddressTitle.setOnClickListener(maxClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cautionText, android.text.Html.fromHtml(this.cautionText.getResources().getString(R.string.info_max_transfer_amount)));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.toAddressInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInverseListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.qrImage, isMaxInputActiveBooleanRCMOne1RCMTwoDrawableParaOne);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pasteImage, toggleStateBoolean0RCMOneDrawableParaOne);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelSelectedUnitLiveGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            BalanceBindings.bindToBalance(this.alertText, viewModelCoinBalanceLiveGetValue, null);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            BalanceBindings.bindToBalance(this.alertSubtitle, viewModelGasFeeValueLiveGetValue, null);
        }
        // A recipientInput value set by the model is shown in toAddressInput. The value echoed
        // back from the field's own edit is identical, so setText skips it.
        if ((dirtyFlags & 0xc04L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toAddressInput, viewModelGetValueViewModelRecipientInput);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, viewModelGetValueViewModelAmountInput);
        }
        // Reattached on every model or full rebind, so that amountWatcher targets the current
        // model. addressInverseListener then copies each edit into amountInput.
        if (((dirtyFlags & 0xc00L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelAmountWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressInverseListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id given to ClickHandler in the constructor: 2 for toAddressTitle, 1 for
        // qrImage. Both cases call updateMaxInput on the current model and do nothing when none is
        // set; the clicked view is not used.
        switch(sourceId) {
            case 2: {
                // viewModel
                TransferViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.updateMaxInput();
                }
                break;
            }
            case 1: {
                // viewModel
                TransferViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.updateMaxInput();
                }
                break;
            }
        }
    }
    // Listeners
    public static class AmountTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Assigned by executeBindings on each model or full rebind. onTextChanged requires it to
         * be non-null and throws NullPointerException otherwise; the watcher is only attached to
         * addressEdit when a model exists.
         */
        public TransferViewModel value;
        /**
         * TextViewBindingAdapter calls this callback before addressInverseListener, so amountInput
         * still holds the previous amount while arg0 is the new text. For example, with max
         * active, amountInput "10" and the user typing "105", "10" differs from "105" and
         * isMaxInputActive is set false. A null or empty stored amount is skipped, so typing into
         * an empty field never changes the toggle.
         */
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            TransferViewModel viewModel = value;
            Objects.requireNonNull(viewModel);
            CharSequence amount = viewModel.amountInput.getValue();
            if (amount != null && amount.length() != 0) {
                // editing the amount away from the max value switches the max toggle off
                if (viewModel.isMaxInputActiveLive.getValue()) {
                    // When the model itself sets amountInput, executeBindings writes that same
                    // text into addressEdit, so the strings match and the toggle stays on. Only an
                    // edit that differs from the stored amount turns it off.
                    if (!viewModel.amountInput.getValue().equals(arg0.toString())) {
                        viewModel.isMaxInputActive.setValue(Boolean.FALSE);
                    }
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.decimalsLive
        flag 1 (0x2L): viewModel.coinBalanceLive
        flag 2 (0x4L): viewModel.recipientInput
        flag 3 (0x8L): viewModel.amountInput
        flag 4 (0x10L): viewModel.selectedUnitLive
        flag 5 (0x20L): viewModel.toggleStateLive
        flag 6 (0x40L): viewModel.gasFeeValueLive
        flag 7 (0x80L): viewModel.isMaxInputActiveLive
        flag 8 (0x100L): viewModel.maxInputBalanceLive
        flag 9 (0x200L): viewModel.tokenSymbolLive
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): !isMaxInputActiveLive.getValue()
        flag 13 (0x2000L): isMaxInputActiveLive.getValue()
        flag 14 (0x4000L): !viewModel.tokenSymbolLive.getValue().equals("WEMIX")
        flag 15 (0x8000L): viewModel.tokenSymbolLive.getValue().equals("WEMIX")
        flag 16 (0x10000L): !viewModel.tokenSymbolLive.getValue().equals("WEMIX")
        flag 17 (0x20000L): viewModel.tokenSymbolLive.getValue().equals("WEMIX")
        flag 18 (0x40000L): !toggleStateLive.getValue()
        flag 19 (0x80000L): toggleStateLive.getValue()
        flag 20 (0x100000L): !viewModel.tokenSymbolLive.getValue().equals("WEMIX")
        flag 21 (0x200000L): viewModel.tokenSymbolLive.getValue().equals("WEMIX")
    flag mapping end*/
}
