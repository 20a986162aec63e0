/*
 * Builds the PIN keypad binding from an inflated root: mapBindings fills a 27-slot array, slot 0
 * for the root LinearLayout and slots 1 to 26 placed by the ids in idMap, and the constructor
 * casts each slot into the base class's argument order. The binding has no variables or observed
 * fields, so its dirty bit only records that a pass is pending and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.R;

public class PasswordKeypadBindingImpl extends PasswordKeypadBinding {
    @Nullable
    public static final SparseIntArray idMap;

    
    /**
     * Bit 1 means a pass is pending; zero means nothing is pending.
     */
    public long dirtyFlags;
    
    public PasswordKeypadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one more than the highest slot used, 26 for key12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, (ViewDataBinding.IncludedLayouts)null, idMap));
    }
    
    private PasswordKeypadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: key1 is put at slot 15 and slot 15 is passed as keyOne, which
        // the base class stores as keyButton1; key11 at slot 25 becomes keyButton10 and key12 at
        // slot 26 becomes deleteButton.
        super(bindingComponent, root, 0, (TextView)bindings[12], (TextView)bindings[2], (TextView)bindings[15], (TextView)bindings[24], (TextView)bindings[25], (RelativeLayout)bindings[26], (TextView)bindings[16], (TextView)bindings[17], (TextView)bindings[18], (TextView)bindings[19], (TextView)bindings[20], (TextView)bindings[21], (TextView)bindings[22], (TextView)bindings[23], (ConstraintLayout)bindings[14], (ImageView)bindings[5], (ImageView)bindings[6], (ImageView)bindings[7], (ImageView)bindings[8], (ImageView)bindings[9], (ImageView)bindings[10], (ConstraintLayout)bindings[4], (Space)bindings[1], (Space)bindings[13], (EditText)bindings[11], (TextView)bindings[3]);
        // invalidateAll below replaces this with the single pending bit.
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        // Links the root view to this binding so it can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on binding data, so clearing the bit is the whole pass.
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
        // Slot numbers here must match the bindings indexes in the constructor; changing one
        // without the other hands the wrong view to the base class or fails a cast.
        PasswordKeypadBindingImpl.idMap.put(R.id.desc, 2);
        PasswordKeypadBindingImpl.idMap.put(R.id.textView4, 3);
        PasswordKeypadBindingImpl.idMap.put(R.id.relativeLayout2, 4);
        PasswordKeypadBindingImpl.idMap.put(R.id.pw1, 5);
        PasswordKeypadBindingImpl.idMap.put(R.id.pw2, 6);
        PasswordKeypadBindingImpl.idMap.put(R.id.pw3, 7);
        PasswordKeypadBindingImpl.idMap.put(R.id.pw4, 8);
        PasswordKeypadBindingImpl.idMap.put(R.id.pw5, 9);
        PasswordKeypadBindingImpl.idMap.put(R.id.pw6, 10);
        // Slot 11 is passed to the constructor as the EditText argument.
        PasswordKeypadBindingImpl.idMap.put(androidx.media.R.id.text, 11);
        PasswordKeypadBindingImpl.idMap.put(R.id.codeError, 12);
        PasswordKeypadBindingImpl.idMap.put(R.id.space2, 13);
        PasswordKeypadBindingImpl.idMap.put(R.id.keypadLayout, 14);
        PasswordKeypadBindingImpl.idMap.put(R.id.key1, 15);
        PasswordKeypadBindingImpl.idMap.put(R.id.key2, 16);
        PasswordKeypadBindingImpl.idMap.put(R.id.key3, 17);
        PasswordKeypadBindingImpl.idMap.put(R.id.key4, 18);
        PasswordKeypadBindingImpl.idMap.put(R.id.key5, 19);
        PasswordKeypadBindingImpl.idMap.put(R.id.key6, 20);
        PasswordKeypadBindingImpl.idMap.put(R.id.key7, 21);
        PasswordKeypadBindingImpl.idMap.put(R.id.key8, 22);
        PasswordKeypadBindingImpl.idMap.put(R.id.key9, 23);
        PasswordKeypadBindingImpl.idMap.put(R.id.key10, 24);
        PasswordKeypadBindingImpl.idMap.put(R.id.key11, 25);
        PasswordKeypadBindingImpl.idMap.put(R.id.key12, 26);
    }
}
