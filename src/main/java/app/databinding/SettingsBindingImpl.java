/*
 * Binds the settings layout. It maps eleven views in one pass, passes ten of them to the base
 * class in the order its constructor expects, clears the root's binding tag and requests a first
 * rebind. With no variables and no observed fields, executeBindings only clears mDirtyFlags and
 * touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.R;

public class SettingsBindingImpl extends AbstractSettingsBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: 0 is the root ConstraintLayout and 1 to 10 are the views below. The linear id
    // comes from the Material library's resources.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.relativeLayout, 1);
    sViewsWithIds.put(R.id.scrollview, 2);
    sViewsWithIds.put(com.google.android.material.R.id.linear, 3);
    sViewsWithIds.put(R.id.backupInfo, 4);
    sViewsWithIds.put(R.id.textView17, 5);
    sViewsWithIds.put(R.id.imageView8, 6);
    sViewsWithIds.put(R.id.passwordSetting, 7);
    sViewsWithIds.put(R.id.policy, 8);
    sViewsWithIds.put(R.id.versionInfo, 9);
    sViewsWithIds.put(R.id.version, 10);
  }

  public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  // the views are mapped before the superclass is constructed
  private SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: backupInfo is slot
    // 4, the version text is slot 10 and the version row is slot 9.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ImageView) bindings[6],
        (LinearLayout) bindings[3], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[8],
        (RelativeLayout) bindings[1], (ScrollView) bindings[2], (TextView) bindings[5],
        (TextView) bindings[10], (ConstraintLayout) bindings[9]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the single full-rebind flag.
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
    // No slot is observed, because the base constructor was given a local field count of 0.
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
