/*
 * Resolves the entry screen's views and keeps the included app bar binding in step with itself.
 * mapBindings fills an eight-slot array: slot 0 is the root, slot 1 is the app bar binding
 * described by sIncludes, and slots 2 to 7 are the ids in sViewsWithIds. No variables are bound,
 * so the dirty flags only track invalidation and app bar changes. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the app bar binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PinEntryBindingImpl extends PinEntryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total; the include hangs off root slot 0 and places the layout_appbar
        // binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_appbar"},
            new int[] {1},
            new int[] {com.torsaren.wemixwallet.R.layout.layout_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.textView1, 2);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.pkEt, 3);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.errorText, 4);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.pasteBtn, 5);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.pasteText, 6);
        sViewsWithIds.put(com.torsaren.wemixwallet.R.id.nextBtn, 7);
    }

    public long mDirtyFlags = -1L;

    public PinEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PinEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the app bar binding, which
        // onFieldChange routes to onChangeAppBar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (AppBarBinding) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers the app bar as a contained binding so it is rebound as part of this one.
        setContainedBinding(this.appBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; 0x1 is set only when the app bar reports a
                // change.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes a full refresh cover the app bar's own expressions.
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here, even when this
        // binding's own flags are zero.
        if (appBar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets any LiveData in the app bar binding observe with the same
        // lifecycle.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(AppBarBinding AppBar, int fieldId) {
        // Field id 0 signals that the whole app bar binding changed; any other id returns false,
        // so no rebind is scheduled.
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
        // Runs the app bar's pending bindings after this binding's flags are cleared.
        executeBindingsOn(appBar);
    }
}
