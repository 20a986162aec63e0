/*
 * Exposes the wallet home layout's views through final fields and declares a bindable
 * WalletViewModel. The fields cover the refresh, scan and QR image buttons, the coin card with its
 * amount and send texts, the add-token button and the token RecyclerView. The constructor receives
 * every view of the layout, including the toolbar container, coin image, coin names, a shadow
 * layout and a divider line, and assigns eight of them to fields. The subclass implements
 * setViewModel to store the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.wemixwallet.fragment.WalletViewModel;

import pl.looksoft.shadowlib.ShadowLayout;

public abstract class WalletHomeBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final Button btnTokenAdd;

  @NonNull
  public final ImageButton ivQr;

  @NonNull
  public final ImageButton ivRefresh;

  @NonNull
  public final ImageButton ivScan;

  @NonNull
  public final RecyclerView tokenList;

  @NonNull
  public final TextView coinAmountText;

  @NonNull
  public final TextView sendCoinText;

  @NonNull
  public final ConstraintLayout wemixCardView;

  /**
   * View model for layout expressions; it stays null until setViewModel runs, and the bound list
   * then receives null.
   */
  @Bindable
  public WalletViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public WalletHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTokenAdd, ConstraintLayout clToolbar, ImageView ivCoinImage, ImageButton ivQr,
      ImageButton ivRefresh, ImageButton ivScan, View line01, RecyclerView tokenList,
      ShadowLayout sl, TextView coinAmountText, TextView tvCoinEngName, TextView tvCoinName,
      TextView sendCoinText, TextView tvServiceToken, ConstraintLayout wemixCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTokenAdd = btnTokenAdd;
    this.ivQr = ivQr;
    this.ivRefresh = ivRefresh;
    this.ivScan = ivScan;
    this.tokenList = tokenList;
    this.coinAmountText = coinAmountText;
    this.sendCoinText = sendCoinText;
    this.wemixCardView = wemixCardView;
  }

  public abstract void setViewModel(@Nullable WalletViewModel viewModel);
}
