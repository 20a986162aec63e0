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
    public ServiceContractViewModel cViewModel;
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

    public abstract void setViewModel(@Nullable ServiceContractViewModel cViewModel);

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
        // termsText holds agreeText and detailText2 holds detailText4, so these field names do not
        // match the parameter names.
        this.termsText = agreeText;
        this.detailText = detailText;
        this.detailText2 = detailText4;
        this.linkText = linkText;
        this.noticeText = noticeText;
        this.footerText = footerText;
        this.extraText = extraText;
    }
}
