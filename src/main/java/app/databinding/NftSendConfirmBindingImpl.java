/*
 * Binds the fee text of a ServiceNftViewModel into label2 on an NFT send confirmation layout;
 * every other view is only looked up by id. setViewModel marks the view-model bit and schedules a
 * rebind. executeBindings then reads viewModel.feeTextLive, registers it as local field 0 and
 * copies its current value into label2. Later emissions return through onFieldChange, set bit 0x1
 * and trigger another pass, so the text follows the LiveData without further calls.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel;

public class NftSendConfirmBindingImpl extends ServiceNftBinding  {

    /**
     * Views with an id but no binding expression, with their slots. Slot 0 is the root, and slot 1
     * holds label2, the only bound view.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRequsetTitle, 2);
        sViewsWithIds.put(R.id.tvDate, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.clNftInfo, 5);
        sViewsWithIds.put(com.google.android.material.R.id.guideline, 6);
        sViewsWithIds.put(R.id.ivThumbnail, 7);
        sViewsWithIds.put(R.id.tokenName, 8);
        sViewsWithIds.put(R.id.tvInfoCheck, 9);
        sViewsWithIds.put(R.id.clInfoCheck, 10);
        sViewsWithIds.put(R.id.tvMyAddressTitle, 11);
        sViewsWithIds.put(R.id.tvMyAddress, 12);
        sViewsWithIds.put(R.id.tvToAddressTitle, 13);
        sViewsWithIds.put(R.id.tvToAddress, 14);
        sViewsWithIds.put(R.id.tvEstimateFeeTitle, 15);
        sViewsWithIds.put(R.id.tvWemix2, 16);
        sViewsWithIds.put(R.id.clSendInfoCheck, 17);
        sViewsWithIds.put(R.id.cbSendInfoCheck, 18);
        sViewsWithIds.put(R.id.tvSendInfoCheck, 19);
        sViewsWithIds.put(R.id.llBtns, 20);
        sViewsWithIds.put(R.id.cancelBtn, 21);
        sViewsWithIds.put(R.id.okBtn, 22);
    }

    public NftSendConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root, label2 and the 21 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private NftSendConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: only viewModel.feeTextLive, registered as
        // field 0. The views must be passed in the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[21]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        this.label2.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit 0x4 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so a full refresh re-reads feeTextLive and sets
                // the text again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any of the three bits is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is the only variable handled. A value that is not a ServiceNftViewModel throws
        // ClassCastException, and any other id returns false.
        if (13 == variableId) {
            setViewModel((ServiceNftViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ServiceNftViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 (0x2) marks the view model itself as replaced, so its feeTextLive is
            // registered again on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; no other local field ids
        // are registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTokenNameLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTokenNameLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelTokenNameLive, int fieldId) {
        // Field id 0 is the whole-object change that LiveData registrations report. The bit is set
        // under the lock shared with executeBindings, and returning true makes the library
        // schedule a rebind.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so an emission after this point sets a fresh bit
            // and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceNftViewModel viewModel = mViewModel;
        java.lang.String viewModelFeeTextLiveGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFeeTextLive = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feeTextLive
                    viewModelFeeTextLive = viewModel.feeTextLive;
                }
                // This runs on every pass, so a replaced view model moves the observer to its new
                // LiveData, and a null one drops the registration. LiveData values are observed
                // only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelFeeTextLive);

                if (viewModelFeeTextLive != null) {
                    // read viewModel.feeTextLive.getValue()
                    viewModelFeeTextLiveGetValue = viewModelFeeTextLive.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or no LiveData value the text is set to null. The adapter skips
            // the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, viewModelFeeTextLiveGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.feeTextLive
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
