/*
 * Displays the wallet's private key, read from KeyManager, under a toolbar whose title resource
 * and button setting come from the launching intent. A tap anywhere on the root layout hands the
 * key to CopyPrivateKeyListener, and the action button is wired to SwitchClickListener.
 */
package com.torsaren.wemixwallet.activity;

import app.base.BaseActivity;
import app.databinding.AppBarBinding;
import app.databinding.PrivateKeyBinding;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.handlers.CopyPrivateKeyListener;
import app.handlers.SwitchClickListener;
import app.wallet.KeyManager;

import com.torsaren.wemixwallet.R;
import kotlin.jvm.internal.Intrinsics;


public final class ShowPrivateKeyActivity extends BaseActivity {
    public static final int defaultTitle = 0;
    public PrivateKeyBinding binding;
    public boolean showButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are optional: a missing title gives resource id 0 and a missing showBtn
        // gives false, and both go straight to setupToolbar.
        int titleResId = this.getIntent().getIntExtra("title", 0);
        this.showButton = this.getIntent().getBooleanExtra("showBtn", false);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_show_privatekey);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l\u2026activity_show_privatekey)");
        this.binding = (PrivateKeyBinding) contentBinding;
        this.binding.setActivity(this);

        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        AppBarBinding toolbar = this.binding.innerBinding;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        setupToolbar(toolbar, this.showButton, false, false, titleResId, false, false);

        PrivateKeyBinding keyBinding = this.binding;
        if (keyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        KeyManager keyManager = KeyManager.COMPANION.getInstance();
        Intrinsics.checkNotNull(keyManager);
        // Read once here. The same string is shown and given to the copy listener, so a key stored
        // later is not reflected until the activity is created again.
        String privateKey = keyManager.getKeyData(this).getPrivateKey();
        keyBinding.titleText.setText(privateKey);
        keyBinding.rootLayout.setOnClickListener(new CopyPrivateKeyListener(this, privateKey));
        keyBinding.actionButton.setOnClickListener(new SwitchClickListener(this, 0));
    }

}
