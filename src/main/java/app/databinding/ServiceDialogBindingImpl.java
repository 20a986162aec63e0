/*
 * Binds the service dialog layout, which has no binding expressions. The constructor maps six
 * slots (the root plus five views by id), casts five of them into LayoutBindingBase's dialog
 * overload and marks itself dirty. executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torsaren.wemixwallet.R;

public class ServiceDialogBindingImpl extends LayoutBindingBase {

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Ids map to slots 1 to 5. Slot 0 is the root, which is why mapBindings is asked for six
        // entries.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.serviceTitle, 1);
        viewIds.put(R.id.time1, 2);
        viewIds.put(R.id.time2, 3);
        viewIds.put(R.id.cancelBtn, 4);
        viewIds.put(R.id.okBtn, 5);
    }

    /**
     * Every bit is set until invalidateAll lowers this to 0x1. Any nonzero value makes
     * hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;

    public ServiceDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ServiceDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the overload's parameters: the cancel button from slot 4 and the OK
        // button from slot 5 come before the title and the two time views.
        super(bindingComponent, root, 0,
                (Button) bindings[4],
                (Button) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
