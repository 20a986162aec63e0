/*
 * Abstract binding for the service screen. It holds the terms text, the agreement check box, the
 * confirm button and the included app bar binding, plus two bindable variables for a subclass to
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.activity.ServiceActivity;

public abstract class ServiceActivityBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView tncText;
    @NonNull
    public final AppCompatCheckBox agreeCheckBox;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final AppBarBinding appbar;
    @Bindable
    public Boolean sendEnabled;
    @Bindable
    public ServiceActivity activity;

    /**
     * Six views are passed in but only four are stored: imageView and subtitleText are dropped,
     * and titleText, tncCheckBox and appBar are kept as tncText, agreeCheckBox and appbar.
     */
    public ServiceActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , AppCompatCheckBox tncCheckBox
        , ImageView imageView
        , Button confirmButton
        , TextView subtitleText
        , AppBarBinding appBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tncText = titleText;
        this.agreeCheckBox = tncCheckBox;
        this.confirmButton = confirmButton;
        this.appbar = appBar;
    }
    public abstract void setSendEnabled(@Nullable Boolean tncChecked);

    public abstract void setActivity(@Nullable ServiceActivity activity);

}
