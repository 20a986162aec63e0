/*
 * Fills a transfer detail view from the view model's transfer history LiveData and its loading
 * flag LiveData, and turns a tap on the hash text into an event that carries that hash. Setting
 * the view model, or a change in either LiveData, sets a dirty bit. executeBindings then rereads
 * the history and, according to the flag, picks between recipient and contract address, real or
 * zero amount, and real or fixed symbol before writing the texts. Branch bits chosen during the
 * pass decide which history getters are called. Both LiveData objects are registered again on each
 * pass that reads them, so observation follows the current view model's objects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.TextBindings;
import app.event.Event;
import app.callback.ClickHandler;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.model.TransferHistory;

public class TransferDetailBinding extends TransferSummaryBinding implements ClickHandler.Listener {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Source bits: 0x1 means the history LiveData changed, 0x2 the loading flag changed, 0x4 the
     * view model was set, and 0x8 a full refresh. Higher bits are set only inside executeBindings
     * to record which branch of each choice was taken.
     */
    public long mDirtyFlags;
    @Nullable
    public final View.OnClickListener mCallback38;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views without bound values take slots 8 to 18; slots 1 to 7 are the bound texts and slot
        // 0 is the FrameLayout root, 19 in all.
        sViewsWithIds.put(R.id.textView60, 8);
        sViewsWithIds.put(R.id.constraintLayout7, 9);
        sViewsWithIds.put(R.id.textView63, 10);
        sViewsWithIds.put(R.id.view13, 11);
        sViewsWithIds.put(R.id.textView65, 12);
        sViewsWithIds.put(R.id.view14, 13);
        sViewsWithIds.put(R.id.textView67, 14);
        sViewsWithIds.put(R.id.view15, 15);
        sViewsWithIds.put(R.id.textView70, 16);
        sViewsWithIds.put(R.id.textView71, 17);
        sViewsWithIds.put(R.id.okButton, 18);
    }

    public TransferDetailBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private TransferDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 2 reserves the two LiveData observation slots used by updateLiveDataRegistration: 0
        // for the history and 1 for the loading flag.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[9], (AppCompatButton) bindings[18], (TextView) bindings[8], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[14], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[3], (View) bindings[11], (View) bindings[13], (View) bindings[15]);
        this.mDirtyFlags = -1L;
        final FrameLayout _localView0 = (FrameLayout) bindings[0];
        _localView0.setTag(null);
        this.titleText.setTag(null);
        this.addressText.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.infoText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Only the hash text uses this listener, so onClick needs no sourceId switch.
        mCallback38 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Full refresh: 0x8 matches every 0xf and 0xd mask in executeBindings and is the
                // only bit that attaches the click listener.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the view model's variable id; any other id returns false.
        if (13 == variableId) {
            setViewModel((TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model may bring different LiveData objects, so executeBindings registers
            // both slots again when this bit is set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0 goes to the history
        // handler and 1 to the loading flag handler.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTransferHistoryResourceLiveData((LiveData<Resource<TransferHistory>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoadingFlagLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTransferHistoryResourceLiveData(LiveData<Resource<TransferHistory>> ViewModelTransferHistoryResourceLiveData, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true makes the base class schedule a
        // rebind, and false leaves things as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingFlagLiveData(LiveData<Boolean> ViewModelIsLoadingFlagLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransferViewModel viewModel = mViewModel;
        long viewModelDirty = dirtyFlags & 0xfL;
        LiveData<Resource<TransferHistory>> transferHistoryResourceLive;
        Resource<TransferHistory> transferHistoryResource;
        TransferHistory transferHistory;
        boolean isLoadingFlag;
        String fee;
        String transactionHash;
        long date;
        if (viewModelDirty != 0L) {
            // Mask 0xd leaves out 0x2, so a change of the loading flag alone skips rereading the
            // history, and the date, fee and hash views keep their text.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viewModel != null) {
                    transferHistoryResourceLive = viewModel.transferHistoryResourceLive;
                } else {
                    transferHistoryResourceLive = null;
                }
                // Points slot 0 at this LiveData, or at nothing when the view model is null.
                updateLiveDataRegistration(0, transferHistoryResourceLive);
                if (transferHistoryResourceLive != null) {
                    transferHistoryResource = transferHistoryResourceLive.getValue();
                } else {
                    transferHistoryResource = null;
                }
                if (transferHistoryResource != null) {
                    transferHistory = transferHistoryResource.getData();
                } else {
                    transferHistory = null;
                }
                if (transferHistory != null) {
                    fee = transferHistory.getFee();
                    date = transferHistory.getDate();
                    transactionHash = transferHistory.getTransactionHash();
                } else {
                    // Without history data the date passed on is 0 and the fee and hash are null.
                    date = 0L;
                    fee = null;
                    transactionHash = null;
                }
            } else {
                date = 0L;
                transferHistoryResourceLive = null;
                transferHistoryResource = null;
                transferHistory = null;
                fee = null;
                transactionHash = null;
            }
            LiveData<Boolean> isLoadingFlagLive;
            if (viewModel != null) {
                isLoadingFlagLive = viewModel.isLoadingFlagLive;
            } else {
                isLoadingFlagLive = null;
            }
            updateLiveDataRegistration(1, isLoadingFlagLive);
            // safeUnbox turns a null value, or a missing LiveData, into false.
            isLoadingFlag = ViewDataBinding.safeUnbox(isLoadingFlagLive != null ? isLoadingFlagLive.getValue() : null);
            if (viewModelDirty != 0L) {
                if (isLoadingFlag) {
                    // A set flag picks branch bits 0x20, 0x2000 and 0x8000, and a clear flag picks
                    // 0x10, 0x1000 and 0x4000; either way mask 0x6020 below matches, so the next
                    // block runs on every pass that changed anything.
                    dirtyFlags = dirtyFlags | 0x20L | 0x2000L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x1000L | 0x4000L;
                }
            }
        } else {
            date = 0L;
            isLoadingFlag = false;
            transferHistoryResourceLive = null;
            fee = null;
            transactionHash = null;
            transferHistoryResource = null;
            transferHistory = null;
        }
        String contractAddress;
        boolean hasContractAddress;
        String symbol;
        boolean showZeroAmount;
        boolean symbolIsWemix;
        if ((dirtyFlags & 0x6020L) != 0L) {
            if (viewModel != null) {
                transferHistoryResourceLive = viewModel.transferHistoryResourceLive;
            }
            updateLiveDataRegistration(0, transferHistoryResourceLive);
            if (transferHistoryResourceLive != null) {
                transferHistoryResource = transferHistoryResourceLive.getValue();
            }
            if (transferHistoryResource != null) {
                transferHistory = transferHistoryResource.getData();
            }
            if ((dirtyFlags & 0x20L) != 0L) {
                // The contract address is read only when the flag is set; a null or empty address
                // counts as absent.
                contractAddress = transferHistory != null ? transferHistory.getContractAddress() : null;
                hasContractAddress = (contractAddress != null ? contractAddress.length() : 0) > 0;
            } else {
                hasContractAddress = false;
                contractAddress = null;
            }
            if ((dirtyFlags & 0x6000L) != 0L) {
                symbol = transferHistory != null ? transferHistory.getSymbol() : null;
                symbolIsWemix = symbol != null ? symbol.equals("WEMIX") : false;
                // The zero-amount choice uses the real symbol, before the flag forces the symbol
                // match to true below: with the flag set, symbol "ABC" gives true and the fixed
                // symbol gives false.
                showZeroAmount = (dirtyFlags & 0x2000L) != 0L ? !symbolIsWemix : false;
            } else {
                symbol = null;
                symbolIsWemix = false;
                showZeroAmount = false;
            }
        } else {
            contractAddress = null;
            symbol = null;
            symbolIsWemix = false;
            showZeroAmount = false;
            hasContractAddress = false;
        }
        long flagDirty = dirtyFlags & 0xfL;
        if (flagDirty != 0L) {
            // with the flag set, a non-empty contract address replaces the recipient,
            // the symbol reads WEMIX and amounts of other symbols read 0
            if (!isLoadingFlag) {
                hasContractAddress = false;
            }
            if (!isLoadingFlag) {
                showZeroAmount = false;
            }
            if (isLoadingFlag) {
                symbolIsWemix = true;
            }
            // Each choice is recorded as a branch bit: 0x800 uses the contract address and 0x400
            // reads the recipient, 0x80 shows zero and 0x40 reads the amount, 0x200 uses the fixed
            // symbol and 0x100 reads the symbol.
            if (flagDirty != 0L) {
                if (hasContractAddress) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                if (showZeroAmount) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                if (symbolIsWemix) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            showZeroAmount = false;
            hasContractAddress = false;
            symbolIsWemix = false;
        }
        String to;
        String amount;
        // Mask 0xd40 covers the read branches, and 0x400 or 0x800 is always set by now, so this
        // block runs whenever the flag block did. Example, with the flag clear and symbol "ABC":
        // 0x400, 0x40 and 0x100 are set, so the recipient, amount and symbol all come from the
        // history.
        if ((dirtyFlags & 0xd40L) != 0L) {
            if (viewModel != null) {
                transferHistoryResourceLive = viewModel.transferHistoryResourceLive;
            }
            updateLiveDataRegistration(0, transferHistoryResourceLive);
            if (transferHistoryResourceLive != null) {
                transferHistoryResource = transferHistoryResourceLive.getValue();
            }
            if (transferHistoryResource != null) {
                transferHistory = transferHistoryResource.getData();
            }
            if ((dirtyFlags & 0x800L) != 0L && transferHistory != null) {
                contractAddress = transferHistory.getContractAddress();
            }
            to = (dirtyFlags & 0x400L) != 0L && transferHistory != null ? transferHistory.getTo() : null;
            amount = (dirtyFlags & 0x40L) != 0L && transferHistory != null ? transferHistory.getAmount() : null;
            if ((dirtyFlags & 0x100L) != 0L && transferHistory != null) {
                symbol = transferHistory.getSymbol();
            }
        } else {
            to = null;
            amount = null;
        }
        long textDirty = dirtyFlags & 0xfL;
        String displayedAmount;
        if (textDirty != 0L) {
            // Example, with the flag set, symbol "ABC" and a contract address present: the amount
            // reads "0", the symbol reads the fixed string, and the contract address stands in for
            // the recipient.
            displayedAmount = showZeroAmount ? "0" : amount;
            if (symbolIsWemix) {
                symbol = "WEMIX";
            }
            if (hasContractAddress) {
                to = contractAddress;
            }
        } else {
            to = null;
            displayedAmount = null;
            symbol = null;
        }
        // titleText and addressText are both formatted from the same date value; dateText gets the
        // fee through bindCutDecimal and timeText the raw transaction hash.
        if ((dirtyFlags & 0xdL) != 0) {
                TextBindings.bindToTime(this.titleText, date);
                TextBindings.bindToDate(this.addressText, date);
                TextBindings.bindCutDecimal(this.dateText, fee);
                TextViewBindingAdapter.setText(this.timeText, transactionHash);
        }
        if (textDirty != 0) {
                // amountText shows the chosen address and feeText the chosen symbol, while
                // infoText gets the amount cut by bindCutDecimal.
                TextViewBindingAdapter.setText(this.amountText, to);
                TextViewBindingAdapter.setText(this.feeText, symbol);
                TextBindings.bindCutDecimal(this.infoText, displayedAmount);
        }
        // Attached only on a full refresh; the listener reads the view model at tap time, so later
        // view model changes need no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
                this.timeText.setOnClickListener(mCallback38);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel
        TransferViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.transferHistoryResource.getValue()
        Resource<TransferHistory> viewModelTransferHistoryResourceLiveValue = null;
        // viewModel.transferHistoryResource.transferHistory
        TransferHistory viewModelTransferHistoryResourceLiveTransferHistory = null;
        // viewModel.transferHistoryResource.transferHistory.transactionHash
        String viewModelTransferHistoryResourceLiveTransferHistoryTransactionHash = null;

        // The hash is read again from the LiveData at tap time; with no view model, no history
        // value or a null hash the tap does nothing, otherwise the hash is wrapped in an Event and
        // set on errorEvent.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelTransferHistoryResourceLiveValue = viewModel.transferHistoryResourceLive.getValue();
            if (viewModelTransferHistoryResourceLiveValue != null) {
                viewModelTransferHistoryResourceLiveTransferHistory = viewModelTransferHistoryResourceLiveValue.getData();
            }
            if (viewModelTransferHistoryResourceLiveTransferHistory != null) {
                viewModelTransferHistoryResourceLiveTransferHistoryTransactionHash = viewModelTransferHistoryResourceLiveTransferHistory.getTransactionHash();
            }
            if (viewModelTransferHistoryResourceLiveTransferHistoryTransactionHash != null) {

                viewModel.errorEvent.setValue(new Event<>(viewModelTransferHistoryResourceLiveTransferHistoryTransactionHash));
            }
        }
    }
}
