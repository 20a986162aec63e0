/*
 * Binds the wallet home layout's token RecyclerView to the token list LiveData of a
 * WalletViewModel. Three dirty bits are used: 0x1 when the list LiveData emits, 0x2 when a view
 * model is set and 0x4 for invalidateAll. Any of them makes executeBindings fetch the LiveData
 * through getTokenList, move its observer there and submit the current value with
 * ListBindings.bindSubmitList.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ListBindings;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.fragment.WalletViewModel;

public class WalletHomeBindingImpl extends WalletHomeBinding {

    /**
     * Slot 0 is the root and slot 1 is the bound token list, so the ids listed here start at slot
     * 2.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clToolbar, 2);
        sViewsWithIds.put(R.id.ivRefresh, 3);
        sViewsWithIds.put(R.id.ivScan, 4);
        sViewsWithIds.put(R.id.ivQr, 5);
        sViewsWithIds.put(R.id.sl, 6);
        sViewsWithIds.put(R.id.wemixCardView, 7);
        sViewsWithIds.put(R.id.ivCoinImage, 8);
        sViewsWithIds.put(R.id.tvCoinName, 9);
        sViewsWithIds.put(R.id.tvCoinEngName, 10);
        sViewsWithIds.put(R.id.tvCoinAmount, 11);
        sViewsWithIds.put(R.id.line01, 12);
        sViewsWithIds.put(R.id.tvSendCoin, 13);
        sViewsWithIds.put(R.id.tvServiceToken, 14);
        sViewsWithIds.put(R.id.btnTokenAdd, 15);
    }

    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public WalletHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root, the token list and the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private WalletHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the token list LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (pl.looksoft.shadowlib.ShadowLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clears the layout tag of the bound token list now that it is mapped to slot 1.
        this.tokenList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and is covered by the 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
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
        // 14 is the variable id for the view model; other ids return false to show the variable
        // was not handled.
        if (14 == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 forces executeBindings to call getTokenList again on the new model.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that variable 14 changed before requesting the rebind.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTokenListLive((androidx.lifecycle.LiveData<java.util.List<com.torsaren.wemixwallet.data.model.Token>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTokenListLive(androidx.lifecycle.LiveData<java.util.List<com.torsaren.wemixwallet.data.model.Token>> ViewModelTokenListLive, int fieldId) {
        // Only field id 0, a LiveData emission, sets the list bit and returns true to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and zeroed together, so an emission during the rebind sets a
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.torsaren.wemixwallet.data.model.Token> viewModelTokenListLiveGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.torsaren.wemixwallet.data.model.Token>> viewModelTokenListLive = null;
        com.torsaren.wemixwallet.fragment.WalletViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change reaches the single bound view. For example, an
        // emission sets 0x1, and 0x1 & 0x7 is nonzero, so the list is fetched and resubmitted.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.tokenListLive
                    viewModelTokenListLive = viewModel.getTokenList();
                }
                // With a null view model this registers null in slot 0, which drops the observer
                // on any earlier list.
                updateLiveDataRegistration(0, viewModelTokenListLive);

                if (viewModelTokenListLive != null) {
                    // read ViewModel.tokenListLive.getValue()
                    viewModelTokenListLiveGetValue = viewModelTokenListLive.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null value is submitted when there is no view model or no list yet.
            ListBindings.bindSubmitList(this.tokenList, viewModelTokenListLiveGetValue);
        }
    }
}
