/*
 * Abstract binding for an NFT send confirmation screen. It declares two bindable variables, a send
 * amount string and a view model, and the subclass implements their setters to mark itself dirty
 * and rebind. The constructor receives twenty-three views from the subclass but keeps only ten of
 * them as fields. The toolbar, guideline, section layouts and title texts can therefore be reached
 * only through the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torsaren.wemixwallet.activity.nft.NftSendCheckViewModel;

public abstract class NftSendCheckBinding extends ViewDataBinding {

    /**
     * Last value passed to setSendAmount. The subclass reads it in executeBindings to drive the
     * NFT image and name.
     */
    @Bindable
    public String mSendAmount;

    /**
     * Last view model passed to setViewModel. Its balance LiveData feeds balanceText.
     */
    @Bindable
    public NftSendCheckViewModel mViewModel;

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final Button sendButton;
    @NonNull
    public final AppCompatCheckBox sendCheckBox;
    @NonNull
    public final ConstraintLayout sendInfoLayout;
    @NonNull
    public final RoundedImageView nftImage;
    @NonNull
    public final TextView nftNameText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView toAddressText;

    /**
     * The parameter order must match the order of the subclass's slot casts. Because many
     * parameters share a type, reordering either side would silently swap views.
     */
    public NftSendCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , Button sendButton
        , AppCompatCheckBox sendCheckBox
        , ConstraintLayout clNftInfo
        , ConstraintLayout clSendInfo
        , ConstraintLayout sendInfoLayout
        , Guideline guidelineNft
        , RoundedImageView nftImage
        , TextView nftNameText
        , ConstraintLayout toolbar
        , TextView amountText
        , TextView tvAmountTitle
        , TextView tvAmountWemix
        , TextView balanceText
        , TextView tvEstimateFeeTitle
        , TextView addressText
        , TextView tvMyAddressTitle
        , TextView tvSendCheckInfo
        , TextView tvSendCheckTitle
        , TextView tvSendInfoCheck
        , TextView toAddressText
        , TextView tvToTitle
        , TextView tvWemix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.sendButton = sendButton;
        this.sendCheckBox = sendCheckBox;
        this.sendInfoLayout = sendInfoLayout;
        this.nftImage = nftImage;
        this.nftNameText = nftNameText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.addressText = addressText;
        this.toAddressText = toAddressText;
    }

    /**
     * Implementations store the value, set its dirty bit and request a rebind, and a null value is
     * accepted.
     */
    public abstract void setSendAmount(@Nullable String sendAmount);

    public abstract void setViewModel(@Nullable NftSendCheckViewModel viewModel);
}
