/*
 * Binds the QR scanner layout, which has no binding expressions. The constructor maps the view
 * tree into nine slots and casts eight of them into LayoutBindingBase's scanner overload. It then
 * clears the root's tag, tags the root with this binding and marks itself dirty. executeBindings
 * only resets the dirty flag, so hasPendingBindings turns false after the first executeBindings.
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

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.torsaren.wemixwallet.R;

public class ScannerBindingImpl2 extends LayoutBindingBase {

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0. The highest id, 8,
        // is why the array has nine entries.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.zxing_barcode_surface, 1);
        viewIds.put(R.id.zxing_viewfinder_view, 2);
        viewIds.put(R.id.constraintLayout, 3);
        viewIds.put(R.id.imageView1, 4);
        viewIds.put(R.id.imageView2, 5);
        viewIds.put(R.id.imageView3, 6);
        viewIds.put(R.id.imageView4, 7);
        viewIds.put(R.id.zxing_status_view, 8);
    }

    /**
     * All bits are set until invalidateAll lowers this to 0x1 at the end of the constructor. Any
     * nonzero value counts as pending.
     */
    public long dirtyFlags = -1L;

    public ScannerBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private ScannerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the overload's parameter order, not slot order. The constraint layout
        // from slot 3 comes first, and the barcode surface from slot 1 comes sixth.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (BarcodeView) bindings[1],
                (TextView) bindings[8],
                (ViewfinderView) bindings[2]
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
