/*
 * Fills the NFT send confirmation views from two inputs: a send amount string and a view model
 * whose balance is observed as LiveData. The setters and the LiveData observer only record bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and rewrites only the views whose masks the bits hit. Balance changes reach this binding
 * through LiveData observation, which depends on a lifecycle owner being set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.binding.BalanceBindings;
import app.binding.NftBindings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel;

import java.math.BigInteger;

/**
 * Binds sendAmount to the NFT image and name, and viewModel.balance to balanceText.
 */
public class NftSendCheckBindingImpl extends NftSendCheckBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are not listed here. mapBindings finds those views by their binding tags,
        // and they are the three views that executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.tvSendCheckTitle, 6);
        sViewsWithIds.put(R.id.clNftInfo, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.tvSendCheckInfo, 9);
        sViewsWithIds.put(R.id.clSendInfo, 10);
        sViewsWithIds.put(R.id.tvEstimateFeeTitle, 11);
        sViewsWithIds.put(R.id.tvWemix, 12);
        sViewsWithIds.put(R.id.tvMyAddressTitle, 13);
        sViewsWithIds.put(R.id.tvMyAddress, 14);
        sViewsWithIds.put(R.id.tvToTitle, 15);
        sViewsWithIds.put(R.id.tvTo, 16);
        sViewsWithIds.put(R.id.tvAmountTitle, 17);
        sViewsWithIds.put(R.id.tvAmount, 18);
        sViewsWithIds.put(R.id.tvAmountWemix, 19);
        sViewsWithIds.put(R.id.clSendInfoCheck, 20);
        sViewsWithIds.put(R.id.cbSendInfoCheck, 21);
        sViewsWithIds.put(R.id.tvSendInfoCheck, 22);
        sViewsWithIds.put(R.id.btSend, 23);
    }

    public NftSendCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private NftSendCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for viewModel.balance. The slot order differs
        // from the parameter order: for example, slot 23 (btSend) becomes sendButton and slot 20
        // (clSendInfoCheck) becomes sendInfoLayout.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[5]
            , (Button) bindings[23]
            , (AppCompatCheckBox) bindings[21]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[20]
            , (Guideline) bindings[8]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[22]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            );
        // Clears the lookup tags on the three bound views and on the root, now that they have been
        // mapped.
        this.nftImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nftNameText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x8. Every mask in executeBindings includes this
                // bit, so the first pass writes all three bound views.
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
        // Id 7 is routed to setSendAmount and id 13 to setViewModel. Any other id returns false,
        // which tells the caller the value was not applied. A value of the wrong type for either
        // id fails at the cast.
        if (7 == variableId) {
            setSendAmount((String) variable);
        }
        else if (13 == variableId) {
            setViewModel((NftSendCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSendAmount(@Nullable String SendAmount) {
        this.mSendAmount = SendAmount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 7, then schedules the rebind that applies the new 0x2
        // bit.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NftSendCheckViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalance((LiveData<BigInteger>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalance(LiveData<BigInteger> ViewModelBalance, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true tells the caller that a rebind is needed.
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
        // Copying and then clearing under the lock means a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sendAmount = mSendAmount;
        com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.math.BigInteger> viewModelBalance = null;
        java.math.BigInteger viewModelBalanceValue = null;

        // Mask 0xd covers the full-rebind, viewModel and balance bits. For example, after only
        // setSendAmount the flags are 0x2, so this block and the balanceText write are skipped,
        // while the 0xa block runs.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelBalance = viewModel.balance;
                }
                // Moves field 0's observer to the current balance LiveData. With a null view model
                // this passes null, which drops the observer from any earlier view model.
                updateLiveDataRegistration(0, viewModelBalance);


                if (viewModelBalance != null) {
                    // read viewModel.balance.getValue()
                    viewModelBalanceValue = viewModelBalance.getValue();
                }
        }
        // Mask 0xa covers the full-rebind and sendAmount bits. The image and the name are both
        // derived from the same string.
        if ((dirtyFlags & 0xaL) != 0) {

            app.binding.NftBindings.bindNftPreview(this.nftImage, sendAmount);
            NftBindings.bindNftName(this.nftNameText, sendAmount);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The third argument is null. A null view model or an unset LiveData also makes the
            // value argument null.
            BalanceBindings.bindToBalance(this.balanceText, viewModelBalanceValue, null);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balance
        flag 1 (0x2L): sendAmount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): full rebind
    */
}
