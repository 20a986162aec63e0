/*
 * Abstract binding for a send form. It keeps the form's close and confirm buttons, its
 * confirmation checkbox, three section layouts and the address input as non-null public fields.
 * Each field is assigned once in the constructor and never changes. No variables are declared, so
 * data reaches these views only through code that uses the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.util.ui.ClearEditText;

public abstract class SendFormBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final AppCompatCheckBox infoCheckBox;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout sendInfoLayout;
    @NonNull
    public final ConstraintLayout checkLayout;
    @NonNull
    public final ClearEditText addressInput;

    /**
     * _localFieldCount goes to ViewDataBinding and sizes its table of observable fields that a
     * subclass may register. Views must be passed in exactly this parameter order.
     */
    public SendFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , Button okButton
        , AppCompatCheckBox infoCheckBox
        , ConstraintLayout infoLayout
        , ConstraintLayout sendInfoLayout
        , ConstraintLayout checkLayout
        , ClearEditText addressInput
        , ImageView imageView20
        , ImageView imageView31
        , LinearLayout llBtns
        , TextView textView20
        , ConstraintLayout toolbar23
        , TextView tvFeeAmount
        , TextView tvFeeAmountInfo
        , TextView tvFeeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.infoCheckBox = infoCheckBox;
        this.infoLayout = infoLayout;
        this.sendInfoLayout = sendInfoLayout;
        this.checkLayout = checkLayout;
        this.addressInput = addressInput;
    }
}
