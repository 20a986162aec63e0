/*
 * Holds typed references to a dialog's views: a service title, two time text views, and cancel and
 * OK buttons. A subclass finds these views in the inflated layout and hands them in through the
 * constructor, which stores each one unchanged in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final Button okButton;
  @NonNull
  public final TextView serviceTitleText;
  @NonNull
  public final TextView time1Text;
  @NonNull
  public final TextView time2Text;

  public AbstractDialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button okButton, TextView serviceTitleText, TextView time1Text,
      TextView time2Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.serviceTitleText = serviceTitleText;
    this.time1Text = time1Text;
    this.time2Text = time2Text;
  }
}
