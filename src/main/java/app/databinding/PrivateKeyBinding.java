/*
 * Abstract binding for the private key screen that keeps the root LinearLayout, an action button,
 * the title text and the included app bar's own binding. It declares a setter for the
 * ShowPrivateKeyActivity that layout expressions refer to. mActivity is the @Bindable field for
 * that activity.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.activity.ShowPrivateKeyActivity;

public abstract class PrivateKeyBinding extends ViewDataBinding {
    public PrivateKeyBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final LinearLayout rootLayout, final ImageView LayoutPinkeyItemBinding1, final ImageView LayoutPinkeyItemBinding2
        , final Button actionButton, final TextView appViewModelPrivateKeyTitleText, final TextView msg1
        , final TextView msg2, final TextView msg3, final AppBarBinding innerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        // The parameter named appViewModelPrivateKeyTitleText is the one that becomes titleText.
        this.titleText = appViewModelPrivateKeyTitleText;
        this.innerBinding = innerBinding;
    }

    /**
     * Nested binding for the included app bar layout, so its views are reached through this object
     * and not through this class's own fields.
     */
    @NonNull
    public final AppBarBinding innerBinding;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;

    public abstract void setActivity(@Nullable ShowPrivateKeyActivity ShowPrivateKeyActivity);

    @Bindable
    public ShowPrivateKeyActivity mActivity;
}
