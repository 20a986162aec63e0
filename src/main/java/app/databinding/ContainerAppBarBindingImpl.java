/*
 * Binds the app bar container layout, whose only bound content is the included layout_appbar
 * binding. The constructor maps the view tree into three slots, registers the included binding as
 * local field 0 and marks a full rebind. When the child reports a change, bit 0x1 is set.
 * executeBindings then clears the flags and runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each pass through to the child, so both bindings stay
 * in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ContainerAppBarBindingImpl extends ContainerAppBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_appbar, and that layout's binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_appbar"},
            new int[] {1},
            new int[] {com.torsaren.wemixwallet.R.layout.layout_appbar});
        // Maps the container id to slot 2 so mapBindings can find that view by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.google.android.material.R.id.container, 2);
    }

    public ContainerAppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContainerAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the included binding, which is the id handled
        // by case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (AppBarBinding) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers the child as field 0 so its changes reach onFieldChange.
        setContainedBinding(this.appBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with only the full-rebind bit. The child is
                // invalidated as well, so its views refresh on the same pass.
                mDirtyFlags = 0x2L;
        }
        appBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller checking this binding also
        // sees the app bar's unbound changes.
        if (appBarLayout.hasPendingBindings()) {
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
        // Forwarded so the included binding observes LiveData with the same owner.
        appBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarLayout((AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarLayout(AppBarBinding AppBarLayout, int fieldId) {
        // Only field id 0 marks this binding dirty. Any other id returns false, and no rebind
        // follows.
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
        // Clears this binding's flags first and then runs the child's bindings, because this
        // binding writes no views of its own.
        executeBindingsOn(appBarLayout);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarLayout
        flag 1 (0x2L): full rebind
    */
}
