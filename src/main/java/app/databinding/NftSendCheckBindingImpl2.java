/*
 * Binds the NFT send confirmation screen to two variables, a send amount string and an
 * NftSendCheckViewModel, and observes the view model's balance LiveData. Each setter records a
 * dirty bit and requests a rebind. executeBindings then takes those bits and reads the current
 * values. It refreshes the preview image and name text from the amount, and the balance text from
 * the LiveData value. Separate bits decide which of these two groups is refreshed, so a change to
 * one variable does not redo the other group's work.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.BalanceBindings;
import app.binding.NftBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel;

import java.math.BigInteger;

public class NftSendCheckBindingImpl2 extends NftSendCheckBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 (the preview image, the name text and the balance text) have no entry here;
        // mapBindings finds them by their binding tags, and slot 0 is the root.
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

    public NftSendCheckBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover the root, the three bound views and the twenty id-mapped views. null
        // means this layout includes no other layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    // the views are mapped before the superclass is constructed
    private NftSendCheckBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for viewModel.balance.
        super(bindingComponent, root, 1
                , (ImageButton) bindings[5], (Button) bindings[23], (AppCompatCheckBox) bindings[21]
                , (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[20]
                , (Guideline) bindings[8], (RoundedImageView) bindings[1], (TextView) bindings[2]
                , (ConstraintLayout) bindings[4], (TextView) bindings[18], (TextView) bindings[17]
                , (TextView) bindings[19], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[14]
                , (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[22]
                , (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[12]);
        // The three bound views and the root carry binding tags only so they can be mapped; the
        // tags are cleared once the references are held.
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
                // 0x8 is the full-rebind bit, chosen so that both the 0xa and the 0xd checks in
                // executeBindings pass.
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
        // Ids 7 and 13 are the same property ids the two setters pass to notifyPropertyChanged.
        // Any other id sets nothing and returns false.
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
            // Bit 0x2 marks only the amount, so the next pass refreshes the image and name but not
            // the balance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NftSendCheckViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass read balance from the new view model and re-register its
            // observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalance((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalance(LiveData ViewModelBalance, int fieldId) {
        // Only field id 0, a change to the LiveData's value, sets bit 0x1; other ids report no
        // change.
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
        // Flags are copied and cleared under the lock. A setter called during binding then sets
        // fresh bits for the following pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String sendAmount = mSendAmount;
        NftSendCheckViewModel viewModel = mViewModel;
        BigInteger viewModelBalanceValue = null;
        LiveData<BigInteger> viewModelBalance = null;

        // 0xd joins the balance, viewModel and full-rebind bits. For example, setViewModel alone
        // leaves 0x4; 0x4 & 0xd is 4, so balance is read, while 0x4 & 0xa is 0, so the image and
        // name are skipped.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelBalance = viewModel.balance;
                }
                // The registration runs even when the LiveData is null, so a balance from a
                // replaced or cleared view model stops being observed.
                updateLiveDataRegistration(0, viewModelBalance);

                if (viewModelBalance != null) {
                    // read viewModel.balance.getValue()
                    viewModelBalanceValue = viewModelBalance.getValue();
                }
        }
        // 0xa joins the sendAmount and full-rebind bits, so a balance change alone (0x1) skips
        // these two calls.
        if ((dirtyFlags & 0xaL) != 0) {
            NftBindings.bindNftPreview(this.nftImage, sendAmount);
            NftBindings.bindNftName(this.nftNameText, sendAmount);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BalanceBindings.bindToBalance(this.balanceText, viewModelBalanceValue, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balance
        flag 1 (0x2L): sendAmount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
