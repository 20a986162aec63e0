/*
 * Abstract binding for a layout that wraps an included app bar. The constructor takes a
 * FrameLayout and the app bar's binding but keeps only the app bar binding, and a subclass
 * supplies the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerAppBarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarBinding appBarLayout;

    public ContainerAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , AppBarBinding appBarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
    }
}
