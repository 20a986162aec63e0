/*
 * Startup screen that shows the logo and then routes by the stored key data. With no wallet
 * address it posts ServiceStartRunnable, and when migratePinHash returns non-null it posts
 * MainStartRunnable, each after one second on the main thread. Otherwise it launches PIN
 * registration at once, and the result goes to ActivityResultHandler2.
 */
package com.torsaren.wemixwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.BaseActivity;
import app.databinding.LogoSpacerBinding;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.data.KeyDataVo;

import app.handlers.ActivityResultHandler2;
import app.handlers.MainStartRunnable;
import app.handlers.ServiceStartRunnable;
import app.security.PinSecuredActivity;
import app.wallet.KeyManager;
import kotlin.jvm.internal.Intrinsics;


public final class SplashActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    /**
     * Registered in the constructor so that it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> registerPinLauncher;

    public SplashActivity() {
        ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler2(this, 0)
        );
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026}\n            }\n        }");
        this.registerPinLauncher = launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_splash)");
        ((LogoSpacerBinding) contentBinding).logo.setBackgroundResource(R.drawable.logo_wemix_testnet_all);
        KeyManager keyManager = KeyManager.COMPANION.getInstance();
        Intrinsics.checkNotNull(keyManager);
        KeyDataVo result = keyManager.getKeyData(this);
        Intrinsics.checkNotNullParameter("address = " + result.getAddress(), "message");
        Intrinsics.checkNotNullParameter("private = " + result.getPrivateKey(), "message");
        // The branches are checked in order, so an account without an address never reaches the
        // PIN check.
        if (result.getAddress() == null) {
            (new Handler(Looper.getMainLooper())).postDelayed(new ServiceStartRunnable(this), 1000L);
        } else if (PinSecuredActivity.COMPANION.migratePinHash(this) != null) {
            (new Handler(Looper.getMainLooper())).postDelayed(new MainStartRunnable(this), 1000L);
        } else {
            this.setIntent(new Intent(this, RegisterPinActivity.class).
                    putExtra("operation_type", 256));
            this.registerPinLauncher.launch(this.getIntent());
        }
    }

}
