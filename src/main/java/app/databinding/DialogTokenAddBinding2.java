/*
 * Concrete binding for the token-add dialog. VIEWS_WITH_IDS tells mapBindings which slot each view
 * with an id lands in, and the private constructor passes those slots to DialogTokenAddBinding in
 * its parameter order. The layout binds no expressions, so setViewModel stores nothing and
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torsaren.wemixwallet.R;

public class DialogTokenAddBinding2 extends DialogTokenAddBinding {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Keys are view ids and values are slot indices 1 to 16 in the array mapBindings returns;
        // slot 0 is the root ScrollView. Each index must agree with the cast at the same position
        // in the private constructor: for example, R.id.btnCancel maps to 15, and bindings[15] is
        // the first view argument, btnCancel.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tvMainTitle, 1);
        VIEWS_WITH_IDS.put(R.id.tvContractAddressTitle, 2);
        VIEWS_WITH_IDS.put(R.id.etContractAddress, 3);
        VIEWS_WITH_IDS.put(R.id.lTool, 4);
        VIEWS_WITH_IDS.put(R.id.llPasteAddress, 5);
        VIEWS_WITH_IDS.put(R.id.tvPasteAddress, 6);
        VIEWS_WITH_IDS.put(R.id.llContractAddressCheck, 7);
        VIEWS_WITH_IDS.put(R.id.tvAddressCheckTitle, 8);
        VIEWS_WITH_IDS.put(R.id.tvGuide1, 9);
        VIEWS_WITH_IDS.put(R.id.tvName, 10);
        VIEWS_WITH_IDS.put(R.id.etTokenName, 11);
        VIEWS_WITH_IDS.put(R.id.tvTokenSymbolTitle, 12);
        VIEWS_WITH_IDS.put(R.id.etTokenSymbol, 13);
        VIEWS_WITH_IDS.put(R.id.tvGuide2, 14);
        VIEWS_WITH_IDS.put(R.id.btnCancel, 15);
        VIEWS_WITH_IDS.put(R.id.btnOk, 16);
    }

    public DialogTokenAddBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 17 slots: the root plus the 16 entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEWS_WITH_IDS));
    }
    private DialogTokenAddBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4], the lTool ConstraintLayout, is passed in the toolLayout position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.torsaren.wemixwallet.util.ui.ClearEditText) bindings[3]
            , (com.torsaren.wemixwallet.util.ui.ClearEditText) bindings[11]
            , (com.torsaren.wemixwallet.util.ui.ClearEditText) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the init flag 0x2 over the all-ones starting value and schedules a rebind;
        // hasPendingBindings stays true until executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 12 is accepted and reported as set, even though setViewModel keeps no reference to
        // the value.
        if (12 == variableId) {
            setViewModel((com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Does nothing: the view model passed in is dropped and no flag is raised, so no rebind
     * follows.
     */
    @Override
    public void setViewModel(@Nullable com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Since nothing is bound, clearing the flags is the whole pass, and it ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
