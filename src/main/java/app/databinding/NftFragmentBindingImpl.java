/*
 * Concrete binding for the NFT fragment layout that finds its views and runs the data binding
 * lifecycle without evaluating any expressions. The constructor maps the layout's views into an
 * array and hands them to the parent by slot. It then calls invalidateAll so that one binding pass
 * is scheduled. executeBindings only clears the dirty bits, and setVariable accepts only the NFT
 * view model id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.fragment.NftViewModel;

public class NftFragmentBindingImpl extends NftFragmentBinding  {

    /**
     * Maps each view that has an id to its slot in the bindings array; slot 0 is the root, so the
     * ids take slots 1 to 7 and mapBindings is sized 8.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.clToolbar, 1);
        viewIdMap.put(R.id.ivNftAdd, 2);
        viewIdMap.put(R.id.ivQr, 3);
        viewIdMap.put(R.id.clNoneNft, 4);
        viewIdMap.put(R.id.ivNftIllust, 5);
        viewIdMap.put(R.id.clNft, 6);
        viewIdMap.put(R.id.rvNfts, 7);

    }

    public NftFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, viewIdMap));
    }

    private NftFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View rootView, @Nullable Object[] bindings) {
        // Slots are cast in the parent's parameter order, not in numeric order: slot 6 becomes
        // rootLayout, 4 noneNftLayout, 2 and 3 the add and QR buttons, and 7 the list.
        super(bindingComponent, rootView, 0, (ConstraintLayout) bindings[6],
            (LinearLayout) bindings[4], (ConstraintLayout) bindings[1],
            (ImageButton) bindings[2], (ImageView) bindings[5], (ImageButton) bindings[3],
            (RecyclerView) bindings[7]);
        ConstraintLayout firstView = (ConstraintLayout) bindings[0];
        firstView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x2 is the only bit this binding uses and any
            // non-zero value just means a pass is due.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the variable id for the NFT view model; any other id returns false to report that
        // it was not handled.
        if (9 == variableId) {
            setNftViewModel((NftViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNftViewModel(@Nullable final NftViewModel nftViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
