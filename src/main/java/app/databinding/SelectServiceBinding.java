/*
 * Holds the primary and secondary buttons of a service selection layout and declares a bindable
 * activity variable that layout expressions can refer to. A concrete subclass stores that variable
 * through setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.activity.SelectServiceActivity;

public abstract class SelectServiceBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Activity instance for layout expressions; it stays null until setActivity is called.
   */
  @Bindable
  public SelectServiceActivity mActivity;

  static {
    DEFAULT_VALUE = 0;
  }

  public SelectServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setActivity(@Nullable SelectServiceActivity activity);
}
