/*
 * Binds a layout that holds a frame container under an included app bar. It maps the views once,
 * passes the frame and the app bar to the base class, and forwards invalidation, pending checks
 * and the lifecycle owner to the app bar binding. There are no variables, so a rebind only clears
 * mDirtyFlags and runs the app bar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torsaren.wemixwallet.R;

public class ContainerBindingImpl extends AbstractContainerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 is the root LinearLayout, 1 the included app bar, and 2 the frame found by
    // the container id from the Material library's resources.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"layout_appbar"}, new int[] {1}, new int[] {R.layout.layout_appbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.google.android.material.R.id.container, 2);
  }

  public ContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  // the views are mapped before the superclass is constructed
  private ContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 1, (FrameLayout) bindings[2], (AppBarBinding) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    setContainedBinding(this.appbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind flag; 0x1 is set only by onChangeAppbar.
      mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well makes the next pass rebind the app bar too, not just this
    // layout.
    appbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (appbar.hasPendingBindings()) {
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
    appbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAppbar((AppBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAppbar(AppBarBinding Appbar, int fieldId) {
    // Only field id 0, a change to the whole app bar binding, sets flag 0x1.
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
      // Flags are cleared under the lock before binding, so a change that arrives during
      // executeBindingsOn sets a fresh flag for the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(appbar);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appbar
      flag 1 (0x2L): null
  flag mapping end*/
}
