/*
 * Shows the service terms screen. onCreate sets up the toolbar and at once opens a message dialog
 * with the terms info, whose confirm callback does nothing. onTncChecked keeps the agreement
 * checkbox, the terms page and the send button in step, and back presses are swallowed.
 */
package com.torsaren.wemixwallet.activity;

import app.base.BaseActivity;
import app.dialog.MessageDialog;
import app.databinding.AppBarBinding;
import app.databinding.ServiceActivityBindingBase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.R;
import kotlin.jvm.internal.Intrinsics;


public final class ServiceActivity extends BaseActivity {
    public ServiceActivityBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_service);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_service)");
        this.binding = (ServiceActivityBindingBase) contentBinding;
        this.binding.setActivity(this);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        AppBarBinding toolbar = this.binding.appbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        setupToolbar(toolbar, false, false, false, R.string.service_title, false, false);
        String termInfo = this.getString(R.string.term_info);
        Intrinsics.checkNotNullExpressionValue(termInfo, "getString(R.string.term_info)");
        String termInfoDesc = this.getString(R.string.term_info_desc);
        Intrinsics.checkNotNullExpressionValue(termInfoDesc, "getString(R.string.term_info_desc)");
        new MessageDialog(this, termInfo, termInfoDesc).show(new TermsCallback());
    }

    /**
     * Works from the checkbox's current state, not from the argument alone. With checked false,
     * the terms page opens if the box is unchecked, and then the box is flipped; with checked
     * true, the page opens only if the box is already checked. Example: box unchecked and checked
     * false means the page opens, the box becomes checked and send is enabled; box checked and
     * checked false means no page, the box is cleared and send is disabled.
     */
    public final void onTncChecked(boolean checked) {
        ServiceActivityBindingBase current;
        if (!checked) {
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            if (!current.agreeCheckBox.isChecked()) {
                this.startActivity(new Intent(this, TncActivity.class));
            }

            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            CheckBox checkBox = current.agreeCheckBox;
            checkBox.setChecked(!checkBox.isChecked());
        } else {
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            if (current.agreeCheckBox.isChecked()) {
                this.startActivity(new Intent(this, TncActivity.class));
            }
        }

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The send button's enabled state follows the box as it stands after the steps above.
        current.setSendEnabled(current.agreeCheckBox.isChecked());
    }

    /**
     * Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
