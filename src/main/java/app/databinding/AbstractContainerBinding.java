/*
 * Base binding for a screen with a nested app bar binding; the constructor also receives the
 * container frame but keeps only the app bar in a field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractContainerBinding extends ViewDataBinding {
  public static final int NO_ID = 0;
  @NonNull
  public final AppBarBinding appbar;

  public AbstractContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppBarBinding appbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
  }
}
