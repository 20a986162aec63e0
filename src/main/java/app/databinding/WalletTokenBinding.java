/*
 * Abstract base for the token row binding that keeps the icon and the name, symbol and balance
 * texts. It also holds two @Bindable fields, one for the token and one for the wallet view model.
 * TokenItemBinding's setters assign those fields, and its executeBindings and onClick read them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.data.model.Token;
import com.torsaren.wemixwallet.fragment.WalletViewModel;

public abstract class WalletTokenBinding extends ViewDataBinding {
    /**
     * Public and mutable so TokenItemBinding's setters can assign these fields and its onClick can
     * read them at tap time.
     */
    @Bindable
    public WalletViewModel mWalletViewModel;
    @Bindable
    public Token mToken;
    @NonNull
    public final ImageView tokenIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView symbolText;
    @NonNull
    public final TextView balanceText;

    public WalletTokenBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ConstraintLayout tokenMainLayout, final ImageView tokenIcon, final LinearLayout tokenInfoLayout
        , final TextView nameText, final TextView symbolText, final TextView balanceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tokenIcon = tokenIcon;
        this.nameText = nameText;
        this.symbolText = symbolText;
        this.balanceText = balanceText;
    }

    public abstract void setToken(@Nullable Token Token);

    public abstract void setWalletViewModel(@Nullable WalletViewModel walletViewModel);
}
