/*
 * Binds the private-key screen. The static tables tell mapBindings which slot each included layout
 * and each view with an id goes into. The constructor passes those views to PrivateKeyBinding and
 * makes this binding the container of the app bar binding. Rebinding only clears the dirty flags
 * and runs the app bar's pending bindings.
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
import com.torsaren.wemixwallet.activity.ShowPrivateKeyActivity;

/**
 * Binding for activity_show_privatekey: the included app bar and the key's views. The activity
 * variable (id 1) is only kept; the layout binds no expression.
 */
public class ActivityShowPrivatekeyBinding extends PrivateKeyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, 1 the included app bar, 2 to 9 the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The child of slot 0 tagged layout_appbar is inflated from R.layout.layout_appbar, and its
    // binding goes into slot 1; the count of 10 must cover every slot index used here.
    sIncludes.setIncludes(0, new String[] {"layout_appbar"}, new int[] {1}, new int[] {R.layout.layout_appbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 2);
    sViewsWithIds.put(R.id.pinkeyIcon1, 3);
    sViewsWithIds.put(R.id.privateKeyText, 4);
    sViewsWithIds.put(R.id.pinkeyIcon2, 5);
    sViewsWithIds.put(R.id.msg1, 6);
    sViewsWithIds.put(R.id.msg2, 7);
    sViewsWithIds.put(R.id.msg3, 8);
    sViewsWithIds.put(R.id.actionButton, 9);
  }

  public ActivityShowPrivatekeyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityShowPrivatekeyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The 1 reserves field 0 for the included app bar binding.
    super(bindingComponent, root, 1, (LinearLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[5],
        (Button) bindings[9], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7],
        (TextView) bindings[8], (AppBarBinding) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Once this is the container, changes in the app bar binding request a rebind of this binding.
    setContainedBinding(this.innerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the constant-expression flag from the mapping below; it keeps hasPendingBindings
      // true until executeBindings clears it.
      mDirtyFlags = 0x4L;
    }
    innerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The flags alone miss work pending in the app bar, so the app bar binding is asked as well.
    return innerBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (1 == variableId) {
      setActivity((ShowPrivateKeyActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable ShowPrivateKeyActivity activity) {
    // The activity is only stored: no flag is set and no rebind is requested, because no
    // expression reads it.
    this.mActivity = activity;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    innerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the app bar binding. A change to its field 0 sets flag 0x1, and returning
    // true asks for a rebind.
    if (localFieldId == 0 && fieldId == 0) {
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
      // The flags are cleared under the lock before the child binds, so a change that arrives
      // while it binds sets them again.
      mDirtyFlags = 0;
    }
    executeBindingsOn(innerBinding);
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): innerBinding
      flag 1 (0x2L): activity
      flag 2 (0x4L): null
  flag mapping end*/
}
