/*
 * Binds the app bar layout, which has no binding expressions. The constructor maps the view tree
 * into six slots, passes four of them to AppBarBinding, tags the root with this binding and marks
 * itself dirty. executeBindings then only clears the flag, so hasPendingBindings reports true from
 * construction until that first execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.torsaren.wemixwallet.R;

public class AppBarBindingImpl extends AppBarBinding {

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Maps layout ids to slots in the array that mapBindings fills. Slot 0 is the root, so the
        // ids take slots 1 to 5 and the array needs six entries.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appbar, 1);
        viewIds.put(R.id.appbar_title, 2);
        viewIds.put(R.id.qrIcon, 3);
        viewIds.put(R.id.addressIcon, 4);
        viewIds.put(R.id.appbar_bottom_line, 5);
    }

    /**
     * Starts with every bit set, so work counts as pending even before invalidateAll lowers it to
     * 0x1 at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public AppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private AppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (Toolbar) bindings[1],
                (View) bindings[5],
                (TextView) bindings[2],
                (ImageView) bindings[3]
        );
        ((AppBarLayout) bindings[0]).setTag(null);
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
