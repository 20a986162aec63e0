/*
 * Binds a dialog layout whose LinearLayout root holds a title text and an OK button, with no
 * variables or expressions. The constructor maps the three views and passes the button and the
 * title to LayoutBindingBase. It then schedules one pass. executeBindings only clears the dirty
 * flag, so hasPendingBindings turns false after it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.R;

public class ServiceDialogBinding extends LayoutBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are the title and the button; slot 0 is the root, so mapBindings is sized
        // 3.
        sViewsWithIds.put(R.id.serviceTitle, 1);
        sViewsWithIds.put(R.id.okBtn, 2);
    }

    public ServiceDialogBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ServiceDialogBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent takes the button before the title, the reverse of their slot order.
        super(bindingComponent, root, 0, (Button) bindings[2], (TextView) bindings[1]);
        final LinearLayout _localView0 = (LinearLayout) bindings[0];
        _localView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value without keeping either.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
