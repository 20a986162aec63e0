/*
 * Declares the typed view references for an icon-and-text layout: a close button, an action
 * button, an icon and four text views, plus a bindable title that subclasses change through
 * setTitle. The constructor receives more views than it keeps, and only the seven listed view
 * fields are stored after the base class takes the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView badgeView;
    /**
     * Marked bindable so an implementation can report changes to it; setTitle is the declared way
     * to change it.
     */
    @Bindable
    public String title;

    /**
     * Argument order must match what a subclass passes; rootLayout, desc and gasValue are accepted
     * but not stored.
     */
    public IconTextBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton, Button actionButton, ImageView iconView, ConstraintLayout rootLayout, TextView labelView, TextView subtitleView, TextView desc, TextView valueView, TextView badgeView, TextView gasValue) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.badgeView = badgeView;
    }

    public abstract void setTitle(@Nullable String title);
}
