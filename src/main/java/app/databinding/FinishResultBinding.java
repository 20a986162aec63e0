/*
 * Abstract binding for a result screen that exposes an image, an OK button and title and
 * description texts as fields. It holds no variables or logic, and the subclass supplies these
 * views from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FinishResultBinding extends ViewDataBinding {

    @NonNull
    public final ImageView finishImage;
    @NonNull
    public final Button okButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;

    public FinishResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView finishImage
        , Button okButton
        , TextView titleText
        , TextView descText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.finishImage = finishImage;
        this.okButton = okButton;
        this.titleText = titleText;
        this.descText = descText;
    }
}
