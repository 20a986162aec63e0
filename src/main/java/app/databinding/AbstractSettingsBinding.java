/*
 * Holds references to a settings screen's backup info, password setting and policy rows and its
 * version text view. A subclass maps the layout and calls the constructor to fill them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout backupInfo;
  @NonNull
  public final ConstraintLayout passwordSetting;
  @NonNull
  public final ConstraintLayout policy;
  @NonNull
  public final TextView version;

  /**
   * Ten views arrive here but only four are kept in fields; the other six are not used after the
   * call and cannot be reached through this binding.
   */
  public AbstractSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout backupInfo,
      ImageView imageView8, LinearLayout linear,
      ConstraintLayout passwordSetting,
      ConstraintLayout policy,
      RelativeLayout relativeLayout, ScrollView scrollview,
      TextView textView17, TextView version,
      ConstraintLayout versionInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupInfo = backupInfo;
    this.passwordSetting = passwordSetting;
    this.policy = policy;
    this.version = version;
  }
}
