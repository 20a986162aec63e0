/*
 * Builds a WebView screen binding that embeds an app bar layout as a child binding: the includes
 * table tells mapBindings that slot 1 holds the binding of the included layout_appbar, the WebView
 * fills slot 2 by id, and the constructor makes this binding the child's container. The child is
 * kept in step with this binding, because invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner each forward to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torsaren.wemixwallet.R;

public class WebViewBindingImpl extends AbstractWebViewBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray idMap;
    
    /**
     * 0x1 marks a change reported by the app bar binding, 0x2 a full rebind.
     */
    public long dirtyFlags;
    
    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, idMap));
    }
    
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves local field 0 for the app bar binding.
        super(bindingComponent, root, 1, (AppBarBinding)bindings[1], (WebView)bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // Makes this binding the container of the app bar binding, so a rebind the child requests
        // is scheduled through this binding.
        this.setContainedBinding((ViewDataBinding)this.appbarBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The child runs its own pending bindings after this binding's flags are cleared.
        ViewDataBinding.executeBindingsOn(this.appbarBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts as pending here too.
        if (this.appbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidates the child as well, so both are bound in the next pass.
        this.appbarBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the app bar binding, is handled; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeAppbarBinding((AppBarBinding)object, fieldId);
    }
    
    private boolean onChangeAppbarBinding(final AppBarBinding appBarBinding, final int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            // Field id 0 sets bit 0x1 and returns true, which tells the caller a rebind is needed;
            // every other field id is ignored.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
        }
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same lifecycle owner as this binding.
        this.appbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id is accepted and nothing is stored.
        return true;
    }
    
    static {
        (includes = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new String[] { "layout_appbar" }, new int[] { 1 }, new int[] { R.layout.layout_appbar });
        (idMap = new SparseIntArray()).put(R.id.webView, 2);
    }
}
