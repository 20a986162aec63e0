/*
 * Exposes a transfer confirmation layout through final fields: cancel and OK buttons plus four
 * text views that a subclass fills from a bindable TransferViewModel. The constructor receives
 * every view in the layout and assigns six of them to fields. setViewModel is left abstract so
 * that the subclass can record the change and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;

public abstract class TransferBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  /**
   * View model read by the subclass's executeBindings; it is null until setViewModel runs, and the
   * bound texts then receive null values.
   */
  @Bindable
  public TransferViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public TransferBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancelButton, ConstraintLayout constraintLayout6, AppCompatButton okButton,
      TextView textView21, TextView label, TextView textView23, TextView detailText,
      TextView textView45, TextView subtitleText, TextView textView47, TextView amountText,
      TextView textView49, View view5, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.label = label;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
  }

  public abstract void setViewModel(@Nullable TransferViewModel viewModel);
}
