/*
 * Binds an NFT card: three setters store a display name, a view model and an NFT, each marks its
 * own dirty bit and requests a rebind, and executeBindings later reads the NFT's metadata into the
 * preview image and name text. A tap on the root layout goes through a ClickHandler that calls
 * back onClick, which posts the NFT and display name as an Event to the view model's result when a
 * view model is set. The setters and executeBindings share the dirty bits under the object's lock,
 * and only an NFT change or a full rebind reaches the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.NftBindings;
import app.callback.ClickHandler;
import app.event.Event;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.data.model.Nft;
import com.torsaren.wemixwallet.fragment.NftViewModel;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import pl.looksoft.shadowlib.ShadowLayout;

public class NftCardBindingImpl extends NftItemBinding implements ClickHandler.Listener {
    @Nullable
    public static final SparseIntArray idMap;
    
    @Nullable
    public final android.view.View.OnClickListener collectClickListener;
    /**
     * Bits: 0x1 display name, 0x2 view model, 0x4 NFT, 0x8 full rebind from invalidateAll.
     */
    public long dirtyFlags;
    
    public NftCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts)null, idMap));
    }
    
    private NftCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (RoundedImageView)bindings[1], (ShadowLayout)bindings[3], (TextView)bindings[2]);
        // Replaced by invalidateAll at the end of the constructor, so a new card starts with only
        // the full-rebind bit set.
        this.dirtyFlags = -1L;
        // Clears the tags on the mapped views once the bindings array has been filled.
        this.rootLayout.setTag((Object)null);
        this.nftImage.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.setRootTag(root);
        // Source id 1 is handed back to onClick. One listener is created per binding and
        // reused on every rebind.
        this.collectClickListener = (android.view.View.OnClickListener)(new ClickHandler((ClickHandler.Listener)this, 1));
        this.invalidateAll();
    }
    
    @Override
    public void setDisplayName(@Nullable String displayName) {
        // Read later by onClick, not by executeBindings, so bit 0x1 never changes what is drawn.
        this.mDisplayName = displayName;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 2 is this variable's id and matches the branch in setVariable; the NFT uses 6 and the
        // view model 13.
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
    
    @Override
    public void setNft(@Nullable Nft nft) {
        this.mNft = nft;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable NftViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass marks a
            // fresh bit for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String metadata = null;
        Nft nft = this.mNft;
        // 0x4: nft changed, 0x8: full rebind
        if ((flags & 0xCL) != 0L && nft != null) {
            // When nft is null, metadata stays null and is still passed to both helpers below.
            metadata = nft.getMetadata();
        }
        // Only a full rebind attaches the listener; the listener object never changes, so later
        // NFT updates skip this step.
        if ((flags & 0x8L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.collectClickListener);
        }
        // Example: after setNft the flags are 0x4, and 0x4 & 0xC is nonzero, so both views rebind;
        // after setDisplayName alone, 0x1 & 0xC is zero and neither view is touched.
        if ((flags & 0xCL) != 0x0L) {
            NftBindings.bindNftPreview(this.nftImage, metadata);
            NftBindings.bindNftName(this.nameText, metadata);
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
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final void onClick(final int sourceId, final View view) {
        // The ClickHandler passes source id 1, and the id is not checked because this is the only
        // click source.
        final String displayName = this.mDisplayName;
        final NftViewModel viewModel = this.mViewModel;
        final boolean hasViewModel = viewModel != null;
        final Nft nft = this.mNft;
        // Without a view model the tap does nothing.
        if (hasViewModel) {
            Objects.requireNonNull(viewModel);
            // These checks throw if the NFT or display name is null, so both must be set before a
            // tap once a view model is present.
            Intrinsics.checkNotNullParameter((Object)nft, "nft");
            Intrinsics.checkNotNullParameter((Object)displayName, "collectTitle");
            // Each tap sets a new Event holding the NFT and display name as the result's value.
            viewModel.getNftResult().setValue(new Event<>(new Pair<>(nft, displayName)));
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        boolean handled = true;
        if (2 == variableId) {
            this.setDisplayName((String)variable);
        }
        else if (13 == variableId) {
            this.setViewModel((NftViewModel)variable);
        }
        else if (6 == variableId) {
            this.setNft((Nft)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    
    static {
        (idMap = new SparseIntArray()).put(R.id.sl, 3);
    }
}
