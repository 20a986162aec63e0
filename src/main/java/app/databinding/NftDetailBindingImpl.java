/*
 * Binds an NFT detail screen whose single variable, title, holds a JSON metadata string. setTitle
 * or invalidateAll sets a dirty bit and schedules a rebind. executeBindings then snapshots and
 * clears the bits under the object lock, loads the icon with Glide from the "image" member, and
 * passes the raw title to NftBindings.bindNftName for the value text. No LiveData or observable
 * fields are registered, so the views change only after setTitle or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torsaren.wemixwallet.R;

import app.binding.NftBindings;

import org.json.JSONException;
import org.json.JSONObject;

public class NftDetailBindingImpl extends IconTextBinding  {

    /**
     * Maps view ids that have no binding expression to their slots in the bindings array. Slot 0
     * is the root layout, and slots 1 and 2 are the bound icon and value views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.tvCollectTitle, 5);
        sViewsWithIds.put(R.id.tvTokenIdTitle, 6);
        sViewsWithIds.put(R.id.tvTokenId, 7);
        sViewsWithIds.put(R.id.tvContractTitle, 8);
        sViewsWithIds.put(R.id.tvContract, 9);
        sViewsWithIds.put(R.id.btnNftSend, 10);
    }

    public NftDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the two bound views and the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private NftDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings used these tags to find the bound views; clearing them leaves each view's
        // tag free.
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Field initializers have already set every dirty bit before this body runs; invalidateAll
        // replaces them with the single full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 on its own already passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass clears the bits, and again after each setTitle.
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
        // Only variable id 7 is handled, and its value must be a String or the cast throws
        // ClassCastException; any other id returns false.
        if (7 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // Set under the same lock that executeBindings uses for its snapshot, so a title set
            // during a pass leaves a bit for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                // Clearing before this.title is read means a setTitle that lands after the
                // snapshot keeps its bit and triggers a further pass rather than being lost.
                mDirtyFlags = 0;
            }
            java.lang.String title = this.title;
            // Runs on setTitle (0x1) or on full invalidation (0x2). If the title is null, not JSON or
            // lacks "image", no image is loaded and the icon is cleared.
            if ((dirtyFlags & 0x3L) != 0) {
                ImageView view = this.iconView;
                // the metadata JSON carries the image address; ipfs:// addresses are loaded through the gateway
                String url = null;
                if (title != null) {
                    try {
                        url = new JSONObject(title).optString("image", null);
                    } catch (JSONException ignored) {
                        url = null;
                    }
                }
                RequestManager requestManager = Glide.with(view.getContext());
                if (url != null) {
                    requestManager.load(NftBindings.toGatewayUrl(url)).into(view);
                } else {
                    // Glide's clear cancels any load still aimed at this view, so an image for an
                    // earlier title cannot arrive after the change.
                    requestManager.clear(view);
                }
                // Runs on every matching pass, including when the title is null.
                NftBindings.bindNftName(this.valueView, title);
            }
        } catch (Throwable thrown) {
            // Rethrows any failure from the Glide or NftBindings calls unchanged, whether checked
            // or not.
            throw sneakyThrow(thrown);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is what gets thrown. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)" to satisfy
        // flow analysis.
        throw (T) thrown;
    }
}
