package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceContractViewModel;

/**
 * Holds the agreement views a subclass passes in, plus the bindable ServiceContractViewModel.
 */
public abstract class ServiceContractBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final AppCompatCheckBox agreeCheckBox;
    @NonNull
    public final ConstraintLayout contentLayout;
    @Bindable
    public ServiceContractViewModel mViewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Seven final fields share this declaration, and the constructor must assign each of them
     * once.
     */
    @NonNull
    public final TextView termsText, linkText, footerText, detailText, detailText2, extraText, noticeText;

    public abstract void setViewModel(@Nullable ServiceContractViewModel viewModel);

    /**
     * Arguments are matched by position. Several text views, such as subtitleText2 and
     * footerText1, are taken but not kept.
     */
    public ServiceContractBinding(Object obj, View view, int i, Button confirmButton, AppCompatCheckBox agreeCheckBox, ConstraintLayout footerLayout, ConstraintLayout conLayout, LinearLayout btnLayout, Button cancalButton, TextView titleText, TextView subtitleText, TextView subtitleText2, TextView detailText1, TextView agreeText, TextView detailText3,
                                     TextView detailText4, TextView detailText, TextView footerText1, TextView linkText1, TextView noticeText, TextView linkText, TextView extraText2, TextView extraText, TextView footerText) {
        super(obj, view, i);

        this.confirmButton = confirmButton;
        this.agreeCheckBox = agreeCheckBox;
        this.contentLayout = conLayout;
        this.cancelButton = cancalButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The Impl passes the views in the order of their ids, so the parameter names do not tell
        // what they hold: detailText4 is the title (tvRequsetTitle), noticeText the time (tvTime),
        // agreeText, linkText, detailText, extraText and subtitleText the bound from address, to
        // address, amount, its unit and fee (binding_1 to binding_5).
        this.termsText = agreeText;
        this.detailText = detailText4;
        this.detailText2 = detailText;
        this.linkText = noticeText;
        this.noticeText = linkText;
        this.footerText = extraText;
        this.extraText = extraText;
    }
}
