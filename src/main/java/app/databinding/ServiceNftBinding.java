/*
 * Declares the view references and view model slot for a service NFT screen with cancel and
 * confirm buttons, an agreement check box, an avatar image, a title and six label texts. The
 * constructor receives every view of the layout but keeps only those exposed as fields, assigning
 * each by name after the base class takes the binding component, root and local field count.
 * Subclasses implement setViewModel to set the bindable mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel;

public abstract class ServiceNftBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final AppCompatCheckBox agreeCheckBox;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final TextView label5;
    @NonNull
    public final TextView label6;
    /**
     * Marked bindable so changes can be reported; meant to be set through setViewModel.
     */
    @Bindable
    public ServiceNftViewModel mViewModel;

    /**
     * The header and footer layouts, guideline, buttons row, description and value texts are
     * accepted but not stored, so callers must still pass them in this order.
     */
    public ServiceNftBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton, AppCompatCheckBox agreeCheckBox, ConstraintLayout headerLayout, ConstraintLayout footerLayout, ConstraintLayout contentLayout, Guideline guideline, RoundedImageView avatarView, LinearLayout buttonsLayout, Button confirmButton, TextView titleView, TextView label1, TextView label2, TextView descView, TextView value1, TextView label3, TextView value2, TextView label4, TextView value3, TextView label5, TextView label6, TextView value5, TextView value6) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.agreeCheckBox = agreeCheckBox;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    public abstract void setViewModel(@Nullable ServiceNftViewModel viewModel);
}
