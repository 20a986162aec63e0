/*
 * Binds the result layout, which has no variables and no observed fields. The constructor maps
 * five slots, hands slots 1 to 4 to the parent's view fields and queues one rebind.
 * executeBindings then only clears the dirty flags, so this binding's work is view lookup rather
 * than showing data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torsaren.wemixwallet.R;

public class FinishResultBindingImpl extends FinishResultBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout. The four ids below fill slots 1 to 4, and the
        // constructor reorders them when passing them on: okBtn in slot 4 becomes okButton, and
        // serviceTitle in slot 2 becomes titleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFinishImage, 1);
        sViewsWithIds.put(R.id.serviceTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.okBtn, 4);
    }

    public FinishResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FinishResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, and onFieldChange returns false for
        // every id.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Button) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value. Because executeBindings has nothing to
                // write, this only makes hasPendingBindings return true until the next pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): full rebind
    */
}
