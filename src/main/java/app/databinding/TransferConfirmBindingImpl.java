/*
 * Binds the transfer confirmation layout, which has no binding expressions. The constructor maps
 * the root and twenty-six id-mapped views into twenty-seven slots and casts every view slot into
 * LayoutBindingBase's confirmation overload. It then clears the root's tag, tags the root with
 * this binding and marks itself dirty. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torsaren.wemixwallet.R;

public class TransferConfirmBindingImpl extends LayoutBindingBase {

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Each id gets its own slot from 1 to 26, and slot 0 is the root, so the array requested
        // below has 27 entries. Adding a view needs a new slot here, a larger count in mapBindings
        // and a cast at the right position in the constructor call.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvRequsetTitle, 1);
        viewIds.put(R.id.tvDate, 2);
        viewIds.put(R.id.tvTime, 3);
        viewIds.put(R.id.tvInfoCheck, 4);
        viewIds.put(R.id.clInfoCheck, 5);
        viewIds.put(R.id.tvMyAddressTitle, 6);
        viewIds.put(R.id.tvMyAddress, 7);
        viewIds.put(R.id.tvContractAddressTitle, 8);
        viewIds.put(R.id.tvContractAddress, 9);
        viewIds.put(R.id.tvSendAmountTitle, 10);
        viewIds.put(R.id.tvSendAmount, 11);
        viewIds.put(R.id.tvWemix, 12);
        viewIds.put(R.id.tvEstimateFeeTitle, 13);
        viewIds.put(R.id.tvEstimateFee, 14);
        viewIds.put(R.id.tvWemix2, 15);
        viewIds.put(R.id.tvAfterAmountTilte, 16);
        viewIds.put(R.id.clEstimateFee, 17);
        viewIds.put(R.id.tvAmountTitle, 18);
        viewIds.put(R.id.tvAmount, 19);
        viewIds.put(R.id.tvWemix3, 20);
        viewIds.put(R.id.clSendInfoCheck, 21);
        viewIds.put(R.id.cbSendInfoCheck, 22);
        viewIds.put(R.id.tvSendInfoCheck, 23);
        viewIds.put(R.id.llBtns, 24);
        viewIds.put(R.id.cancelBtn, 25);
        viewIds.put(R.id.okBtn, 26);
    }

    /**
     * Every bit is set until invalidateAll lowers this to 0x1 in the constructor. A nonzero value
     * means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public TransferConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, viewIds));
    }

    private TransferConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the overload's parameter order, which is alphabetical by name rather
        // than by slot. cancelBtn comes from slot 25, cbSendInfoCheck from slot 22, and okBtn
        // (slot 26) is seventh. A cast to the wrong view class fails with ClassCastException
        // during construction.
        super(bindingComponent, root, 0,
                (Button) bindings[25],
                (AppCompatCheckBox) bindings[22],
                (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[21],
                (LinearLayout) bindings[24],
                (Button) bindings[26],
                (TextView) bindings[16],
                (TextView) bindings[19],
                (TextView) bindings[18],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[11],
                (TextView) bindings[10],
                (TextView) bindings[23],
                (TextView) bindings[3],
                (TextView) bindings[12],
                (TextView) bindings[15],
                (TextView) bindings[20]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
