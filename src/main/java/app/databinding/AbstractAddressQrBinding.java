/*
 * Holds typed references to the views of an address QR screen: the address and title text views, a
 * copy button, the image view for the QR code and a nested app bar binding. A subclass maps these
 * views from the inflated layout and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAddressQrBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;
  @NonNull
  public final Button copyButton;
  @NonNull
  public final ImageView qrImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final AppBarBinding appbarLayout;

  public AbstractAddressQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, Button copyButton, ImageView qrImage, TextView titleText,
      AppBarBinding appbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.copyButton = copyButton;
    this.qrImage = qrImage;
    this.titleText = titleText;
    this.appbarLayout = appbarLayout;
  }
}
