/*
 * Builds the logo binding from an inflated root: mapBindings fills a four-slot array, slot 0 for
 * the root and slots 1 to 3 from the ids in idMap, and the constructor hands slot 2 to the base
 * class as the logo. There are no variables or observed fields, so the single dirty bit only
 * records that a pass is pending and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.R;

public class LogoSpacerBindingImpl extends LogoSpacerBinding {
    @Nullable
    public static final SparseIntArray idMap;
    
    /**
     * Bit 1 means a pass is pending; zero means nothing is pending.
     */
    public long dirtyFlags;
    
    public LogoSpacerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts)null, idMap));
    }
    
    private LogoSpacerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (Space)bindings[1], (Space)bindings[3]);
        // Replaced straight away by invalidateAll, which sets the single pending bit and schedules
        // a rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // Links the root view to this binding so the library can find the binding from the view
        // later.
        this.setRootTag(root);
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
        // Every variable id is accepted and nothing is stored.
        return true;
    }
    
    static {
        (idMap = new SparseIntArray()).put(R.id.space1, 1);
        // Slot numbers here must match the bindings indexes cast in the constructor; changing one
        // without the other hands the wrong view to the base class or fails the cast.
        LogoSpacerBindingImpl.idMap.put(R.id.logo, 2);
        LogoSpacerBindingImpl.idMap.put(R.id.space2, 3);
    }
}
