/*
 * Holds references to a scanner screen's back button, its title text and a DecoratedBarcodeView
 * from the journeyapps barcode scanner library. A subclass maps the layout and passes the three
 * views in, and the constructor stores each one exactly as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class AbstractScannerBinding extends ViewDataBinding {
  public static final int NO_ID = 0;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final DecoratedBarcodeView barcodeView;

  public AbstractScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView titleText, DecoratedBarcodeView barcodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.barcodeView = barcodeView;
  }
}
