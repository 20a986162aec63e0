/*
 * Exposes the views of an entry screen as final fields: an error text, a next button, a paste
 * area, an input field and the binding of an included app bar. The constructor assigns them once
 * from views that the concrete subclass resolves.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PinEntryBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout pasteLayout;

  @NonNull
  public final EditText pinInput;

  /**
   * Binding of the included app bar layout; the subclass rebinds it together with this one.
   */
  @NonNull
  public final AppBarBinding appBar;

  public PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, Button nextButton, LinearLayout pasteLayout, TextView pasteText,
      EditText pinInput, TextView textView1, AppBarBinding appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.nextButton = nextButton;
    this.pasteLayout = pasteLayout;
    this.pinInput = pinInput;
    this.appBar = appBar;
  }
}
