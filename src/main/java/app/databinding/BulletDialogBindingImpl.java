/*
 * Binds a dialog layout to the fields of its superclass: a title, two bullet-and-description rows,
 * a divider line and cancel and OK buttons, with no variables bound. The constructor maps the
 * inflated view tree into an array using the slot numbers in sViewsWithIds. It passes those views
 * to the superclass in that constructor's parameter order, then tags the root and marks the
 * binding dirty. Because no expressions are bound, the dirty flag only records that a rebind was
 * requested, and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BulletDialogBindingImpl extends AbstractTextPairBinding {

    /**
     * Layout view ids mapped to their slot in the bindings array; slot 0 is the root, which is why
     * the numbering starts at 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.dialogTitle, 1);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.middleLayout, 2);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.bullet1, 3);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.desc1, 4);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.bullet2, 5);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.desc2, 6);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.line, 7);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.btnCancel, 8);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.btnOk, 9);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    public long mDirtyFlags = -1L;

    public BulletDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at index 0 plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private BulletDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, so onFieldChange never has
        // a change to report.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single dirty bit; any nonzero value makes hasPendingBindings return true.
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
            // Clearing under the lock lets hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
