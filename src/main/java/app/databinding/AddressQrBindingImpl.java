/*
 * Binds the address QR layout by mapping its views once, handing them to the base class and
 * forwarding lifecycle, invalidation and rebinding to the nested app bar binding. No variables are
 * declared, so executeBindings only clears the dirty flags and runs the app bar's pending
 * bindings. Dirty state lives in mDirtyFlags and is read and written under this object's lock.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torsaren.wemixwallet.R;

public class AddressQrBindingImpl extends AbstractAddressQrBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 is the root LinearLayout, 1 the included app bar, and 2 to 5 the id-mapped
    // views below. This size must match the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"layout_appbar"}, new int[] {1}, new int[] {R.layout.layout_appbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView1, 2);
    sViewsWithIds.put(R.id.qrImage, 3);
    sViewsWithIds.put(R.id.addressTv, 4);
    sViewsWithIds.put(R.id.copyBtn, 5);
  }

  public AddressQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view tree once and fills an array indexed by the slot numbers set
    // in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  // the views are mapped before the superclass is constructed
  private AddressQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the app bar binding, which
    // onFieldChange checks.
    super(bindingComponent, root, 1, (TextView) bindings[4], (Button) bindings[5], (ImageView) bindings[3],
        (TextView) bindings[2], (AppBarBinding) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Links the included app bar binding to this one as its container.
    setContainedBinding(this.appbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0x2 marks a full rebind. This replaces the all-ones start value when the constructor
      // calls invalidateAll.
      mDirtyFlags = 0x2L;
    }
    appbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The app bar keeps its own dirty state, so any pending work there also counts as pending
    // here.
    if (appbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    appbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAppbarLayout((AppBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAppbarLayout(AppBarBinding AppbarLayout, int fieldId) {
    // Field id 0 stands for a change to the whole app bar binding; any other id is ignored and
    // reports no change.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(appbarLayout);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appbarLayout
      flag 1 (0x2L): null
  flag mapping end*/
}
