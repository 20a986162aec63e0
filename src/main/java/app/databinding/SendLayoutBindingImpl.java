/*
 * Binds the send layout to the SendFormBinding base with the same id-to-slot table and view casts
 * as SendBindingImpl. The public constructor maps the view tree once into a 16-slot array and
 * hands the typed views to the base. The dirty flag starts with all bits set, is set to 1 at
 * construction, and is cleared by executeBindings, which updates no views.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torsaren.wemixwallet.R;

public class SendLayoutBindingImpl extends SendFormBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 15 come from this table; slot 0 is kept for the root layout, whose tag is
        // cleared after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.tvSendTitle, 3);
        sViewsWithIds.put(R.id.tvToAddressTitle, 4);
        sViewsWithIds.put(R.id.etToAddress, 5);
        sViewsWithIds.put(R.id.clQrScanLayout, 6);
        sViewsWithIds.put(R.id.ivQrImage, 7);
        sViewsWithIds.put(R.id.clPasteLayout, 8);
        sViewsWithIds.put(R.id.ivPasteImage, 9);
        sViewsWithIds.put(R.id.textView36, 10);
        sViewsWithIds.put(R.id.send_alert_layout, 11);
        sViewsWithIds.put(R.id.clCaoutionCheck, 12);
        sViewsWithIds.put(R.id.cbCautionCheck, 13);
        sViewsWithIds.put(R.id.tvCautionCheck, 14);
        sViewsWithIds.put(R.id.btSend, 15);
    }

    public SendLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 16 is the bindings array size: the highest slot, 15, plus one. Adding a view to the
        // table means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // Views are looked up once and passed on to the base binding
    private SendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.Button) bindings[15]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.torsaren.wemixwallet.util.ui.ClearEditText) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding as the root's tag lets it be looked up again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 marks the single pending flag; requestRebind then schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones start value.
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
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps a concurrent invalidate from being
        // half-written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
