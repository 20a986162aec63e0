/*
 * Declares the views and the inflation entry point for the NFT fragment layout: a ConstraintLayout
 * root, an empty-state layout, add and QR buttons and a RecyclerView. Subclasses find the views
 * and pass them to the constructor, which keeps them in final public fields, and subclasses also
 * supply setNftViewModel. inflate is how callers obtain an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.fragment.NftViewModel;

public abstract class NftFragmentBinding extends ViewDataBinding {
    /**
     * The views arrive already looked up by the subclass; _localFieldCount tells the
     * ViewDataBinding base how many observable slots to reserve.
     */
    public NftFragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ConstraintLayout rootLayout, final LinearLayout noneNftLayout
        , final ConstraintLayout toolbarLayout, final ImageButton addButton
        , final ImageView nftIllustImage, final ImageButton qrButton, final RecyclerView nftList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.noneNftLayout = noneNftLayout;
        this.addButton = addButton;
        this.qrButton = qrButton;
        this.nftList = nftList;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout noneNftLayout;
    @NonNull
    public final ImageButton addButton;
    @NonNull
    public final ImageButton qrButton;
    @NonNull
    public final RecyclerView nftList;

    public abstract void setNftViewModel(@Nullable NftViewModel NftViewModel);

    public static final int defaultIndex = 0x0;

    @NonNull
    public static NftFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.inflate builds the binding registered for R.layout.fragment_nft and,
        // when attachToRoot is true, adds the inflated view to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_nft, root, attachToRoot);
    }
}
