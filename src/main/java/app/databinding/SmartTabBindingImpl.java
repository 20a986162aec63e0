/*
 * Builds the tab screen binding from an inflated root: mapBindings fills a three-slot array, slot
 * 0 for the root and slots 1 and 2 from the ids in idMap, and the constructor hands them to the
 * base class. With no variables or observed fields, the single dirty bit only marks that a pass is
 * pending and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.torsaren.wemixwallet.R;

public class SmartTabBindingImpl extends SmartTabBinding {
    @Nullable
    public static final SparseIntArray idMap;


    public long dirtyFlags;

    public SmartTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, idMap));
    }

    private SmartTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the tab layout and slot 1 the pager, so the casts follow idMap rather than
        // the base constructor's argument order.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (SmartTabLayout)bindings[2], (ViewPager)bindings[1]);
        this.dirtyFlags = -1L;
        // Clears the root's tag after mapping; the other two views are matched through idMap.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        // Replaces the initial -1 with the single pending bit and schedules a rebind.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }

    static {
        (idMap = new SparseIntArray()).put(R.id.viewpager, 1);
        // Changing these slot numbers requires changing the casts in the constructor to match.
        SmartTabBindingImpl.idMap.put(R.id.tab_layout, 2);
    }
}
