/*
 * Exposes the logo image of a layout with two spacers as a final field; the spacers reach the
 * constructor but are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LogoSpacerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;

    public LogoSpacerBinding(Object bindingComponent, View root, int localFieldCount, ImageView logo, Space space1, Space space2) {
        super(bindingComponent, root, localFieldCount);
        this.logo = logo;
    }
}
