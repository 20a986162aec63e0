/*
 * Base binding for the transfer layout. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and keeps only the OK button, stored in the field
 * textView. Subclasses must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.activity.transfer.TransferViewModel;

public abstract class TransferBindingBase extends ViewDataBinding {
    /**
     * Final, and set once to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public TransferBindingBase(Object bindingComponent, View root, int localFieldCount,
                               ImageView imageView10, ImageView imageView11, ImageView imageView12,
                               TextView okButton, TextView textView50, TextView textView52,
                               TextView textView58, TextView textView59, View view12
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = okButton;
    }

    public abstract void setViewModel(@Nullable TransferViewModel viewModel);
}
