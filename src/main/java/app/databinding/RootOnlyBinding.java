/*
 * Base binding for a layout that exposes only its root view, with no child view fields or
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootOnlyBinding extends ViewDataBinding {
    public RootOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
