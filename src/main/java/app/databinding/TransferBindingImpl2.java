/*
 * Binds the transfer layout, whose only variable is a TransferViewModel. The constructor maps ten
 * slots, casts nine of them into TransferBindingBase's constructor, tags the root and marks itself
 * dirty with bit 0x2. executeBindings clears the flags without touching any view. setVariable
 * routes variable id 13 to setViewModel and rejects every other id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;

public class TransferBindingImpl2 extends TransferBindingBase {

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Ids take slots 1 to 9 and the root takes slot 0, giving the ten entries requested from
        // mapBindings. okButton is slot 9.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.textView50, 1);
        viewIds.put(R.id.imageView10, 2);
        viewIds.put(R.id.textView52, 3);
        viewIds.put(R.id.imageView11, 4);
        viewIds.put(R.id.textView58, 5);
        viewIds.put(R.id.imageView12, 6);
        viewIds.put(R.id.textView59, 7);
        viewIds.put(R.id.view12, 8);
        viewIds.put(R.id.okButton, 9);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces this with 0x2. Any nonzero
     * value makes hasPendingBindings true.
     */
    public long dirtyFlags = -1L;

    public TransferBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private TransferBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameters are grouped by type, so slots are passed out of order. Image views 2, 4
        // and 6 come first, then the OK button from slot 9, then text views 1, 3, 5 and 7, then
        // the plain view from slot 8.
        super(bindingComponent, root, 0,

                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[6],

                (TextView) bindings[9],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[7],

                (View) bindings[8]

        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((TransferViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransferViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
