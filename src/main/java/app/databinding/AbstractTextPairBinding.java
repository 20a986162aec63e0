/*
 * Holds a title text view and a value text view for a layout that pairs the two. The constructor
 * takes nine views, including icons, labels, a divider and the layout root, but keeps only the
 * title and value in fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextPairBinding extends ViewDataBinding {
  public static final int NO_ID = 0;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView valueText;

  public AbstractTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText, ImageView leftIcon, ImageView rightIcon,
      TextView labelText, TextView hintText, TextView noteText, View divider,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
