/*
 * Shows the service terms in a web view and chooses the Korean or the English page from the
 * device's language. onCreate sets up the toolbar with the service policy title, logs the
 * language, and then loads the chosen page.
 */
package com.torsaren.wemixwallet.activity;

import app.base.BaseActivity;
import app.databinding.AppBarBinding;
import app.databinding.AbstractWebViewBinding;
import app.log.AppLog;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.R;
import kotlin.jvm.internal.Intrinsics;


public final class TncActivity extends BaseActivity {
    public AbstractWebViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_tnc);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_tnc)");
        this.binding = (AbstractWebViewBinding) contentBinding;
        AppBarBinding toolbar = this.binding.appbarBinding;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        setupToolbar(toolbar, true, false, false, R.string.setting_service_policy, false, false);
        // getLanguage gives the bare language code, so a Korean locale in any region yields "ko".
        String language = getResources().getConfiguration().locale.getLanguage();
        AppLog.INSTANCE.d("strLanguage = " + language);

        AbstractWebViewBinding webBinding = this.binding;
        if (webBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        WebView webView;
        String url;
        // Only an exact "ko" selects the Korean page; every other language, for example "ja" or
        // "en", gets the English one.
        if (Intrinsics.areEqual(language, "ko")) {
            webView = webBinding.webView;
            url = "https://wallet.test.example/app/ko/terms.html";
        } else {
            webView = webBinding.webView;
            url = "https://wallet.test.example/app/en/terms.html";
        }
        webView.loadUrl(url);
    }
}
