/*
 * Declares the view fields of the token-add dialog layout and offers a static inflate entry point.
 * A concrete subclass finds the views in the inflated layout and passes them to the constructor,
 * which stores them in final fields. Binding the view model is left to that subclass through the
 * abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.R;

import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel;
import com.torsaren.wemixwallet.util.ui.ClearEditText;

public abstract class DialogTokenAddBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final ClearEditText contractAddressInput;
    @NonNull
    public final ClearEditText tokenNameInput;
    @NonNull
    public final ClearEditText tokenSymbolInput;
    @NonNull
    public final LinearLayout contractAddressCheckLayout;
    @NonNull
    public final LinearLayout pasteAddressLayout;
    @NonNull
    public final TextView addressCheckTitle;

    public final TextView contractAddressTitle;
    @NonNull
    public final TextView guide1Text;
    @NonNull
    public final TextView guide2Text;
    @NonNull
    public final TextView mainTitle;
    @NonNull
    public final TextView nameTitle;
    @NonNull
    public final TextView pasteAddressText;
    @NonNull
    public final TextView tokenSymbolTitle;

    static {
        // Set once when the class loads and never reassigned here.
        INITIAL_VALUE = 0;
    }

    /**
     * The order of the parameters must match the casts in DialogTokenAddBinding2. toolLayout is
     * taken for that order but is not stored.
     */
    public DialogTokenAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCancel
        , TextView btnOk
        , ClearEditText contractAddressInput
        , ClearEditText tokenNameInput
        , ClearEditText tokenSymbolInput
        , ConstraintLayout toolLayout
        , LinearLayout contractAddressCheckLayout
        , LinearLayout pasteAddressLayout
        , TextView addressCheckTitle
        , TextView contractAddressTitle
        , TextView guide1Text
        , TextView guide2Text
        , TextView mainTitle
        , TextView nameTitle
        , TextView pasteAddressText
        , TextView tokenSymbolTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter goes to the field of the same name; which layout view arrives in each
        // position is decided by the subclass's casts.
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.contractAddressInput = contractAddressInput;
        this.tokenNameInput = tokenNameInput;
        this.tokenSymbolInput = tokenSymbolInput;
        this.contractAddressCheckLayout = contractAddressCheckLayout;
        this.pasteAddressLayout = pasteAddressLayout;
        this.addressCheckTitle = addressCheckTitle;
        this.contractAddressTitle = contractAddressTitle;
        this.guide1Text = guide1Text;
        this.guide2Text = guide2Text;
        this.mainTitle = mainTitle;
        this.nameTitle = nameTitle;
        this.pasteAddressText = pasteAddressText;
        this.tokenSymbolTitle = tokenSymbolTitle;
    }
    /**
     * Implemented by the concrete binding; the parameter is nullable, so callers may pass null.
     */
    public abstract void setViewModel(@Nullable TokenAddViewModel viewModel);

    @NonNull
    public static DialogTokenAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the binding class registered for R.layout.dialog_token_add. Its
        // result is cast to DialogTokenAddBinding on return, so a registered class of any other
        // type throws ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_token_add, root, attachToRoot);
    }

}
