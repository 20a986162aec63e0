/*
 * Declares the app bar layout's binding fields. The constructor passes the binding component, root
 * and observed-field count to ViewDataBinding. It keeps the address icon, toolbar, title and QR
 * icon, and it accepts the extra view argument without storing it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView addressIcon;
    @NonNull
    public final Toolbar appbarToolbar;
    @NonNull
    public final TextView appbarTitle;
    @NonNull
    public final ImageView qrIcon;

    public AppBarBinding(Object bindingComponent, View root, int localFieldCount,
                         ImageView addressIcon, Toolbar toolbar, View view, TextView title, ImageView qrIcon) {
        super(bindingComponent, root, localFieldCount);
        this.addressIcon = addressIcon;
        this.appbarToolbar = toolbar;
        this.appbarTitle = title;
        this.qrIcon = qrIcon;
    }
}
