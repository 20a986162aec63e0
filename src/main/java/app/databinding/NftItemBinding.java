/*
 * Abstract binding for one NFT list item that keeps the item's root layout, rounded image and name
 * text. It declares setters for the NFT, the NFT view model and a display name, which subclasses
 * implement. The three @Bindable fields expose those values as observable properties for layout
 * expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torsaren.wemixwallet.data.model.Nft;
import com.torsaren.wemixwallet.fragment.NftViewModel;

import pl.looksoft.shadowlib.ShadowLayout;

public abstract class NftItemBinding extends ViewDataBinding {
    public NftItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ConstraintLayout rootLayout
        , final RoundedImageView nftImage
        , final ShadowLayout shadowLayout, final TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nftImage = nftImage;
        this.nameText = nameText;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundedImageView nftImage;
    @NonNull
    public final TextView nameText;

    public abstract void setNft(@Nullable Nft Nft);
    public abstract void setViewModel(@Nullable NftViewModel NftViewModel);
    public abstract void setDisplayName(@Nullable String displayName);

    @Bindable
    public Nft mNft;
    @Bindable
    public NftViewModel mViewModel;
    @Bindable
    public String mDisplayName;
}
