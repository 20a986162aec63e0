/*
 * Binds the barcode scanner layout, which has no variables or observed fields. It maps four views
 * once, passes the back button, title and barcode view to the base class, and clears the root's
 * tag. A rebind only resets mDirtyFlags, since nothing is bound from data.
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
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torsaren.wemixwallet.R;

public class ScannerBindingImpl extends AbstractScannerBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root ConstraintLayout. The title is found by an id from the AndroidX media
    // library's resources.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.zxing_barcode_scanner, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(androidx.media.R.id.title, 3);
  }

  public ScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // the views are mapped before the superclass is constructed
  private ScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Local field count 0 means nothing is observed, so onFieldChange has no cases and always
    // returns false.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[3],
        (DecoratedBarcodeView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag. It replaces the all-ones start value when the constructor calls
      // invalidateAll.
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
