/*
 * Abstract binding for the token detail screen. Public final fields expose the header buttons,
 * refresh container, icon, amount and title texts, history list and transfer controls. Two
 * bindable properties hold the Token and the TokenDetailViewModel. Through the abstract setters, a
 * concrete binding stores those properties and requests a rebind, and its setVariable routes
 * variable ids to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel;
import com.torsaren.wemixwallet.data.model.Token;

public abstract class TokenDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageButton qrButton;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final AppCompatButton transferButton;
    @NonNull
    public final TextView tvShowExplorer;
    /**
     * Set by setToken and read on each pass that has the token bit or the full-refresh bit; null
     * is allowed.
     */
    @Bindable
    public Token mToken;
    /**
     * Set by setViewModel. Its balance, token and transferHistories LiveData are the values the
     * binding observes.
     */
    @Bindable
    public TokenDetailViewModel mViewModel;

    /**
     * Views are stored in the order given, so callers must pass them in exactly this parameter
     * order. _localFieldCount sizes ViewDataBinding's table of observed fields.
     */
    public TokenDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , ConstraintLayout contentLayout
        , ImageView imageView13
        , ImageButton qrButton
        , SwipeRefreshLayout swipeRefreshLayout
        , ImageView iconView
        , TextView amountText
        , TextView textView11
        , TextView textView31
        , TextView titleText
        , TextView subtitleText
        , TextView detailText
        , ConstraintLayout toolbar
        , RecyclerView historyList
        , AppCompatButton transferButton
        , TextView tvShowExplorer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.qrButton = qrButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.iconView = iconView;
        this.amountText = amountText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.historyList = historyList;
        this.transferButton = transferButton;
        this.tvShowExplorer = tvShowExplorer;
    }
    /**
     * The implementation shown here marks the token dirty and schedules a rebind; the views change
     * only when executeBindings runs.
     */
    public abstract void setToken(@Nullable Token token);

    public abstract void setViewModel(@Nullable TokenDetailViewModel viewModel);
}
