/*
 * Entry screen that decides where the user goes based on the stored key data and PIN state.
 * onCreate binds the layout and publishes itself through activeInstance, then branches. With no
 * wallet address it stays open. With an address and a PIN it moves to MainActivity and closes.
 * With an address but no PIN it launches PIN registration, whose result goes to
 * PrivateKeyResultHandler.
 */
package com.torsaren.wemixwallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.databinding.SelectServiceBinding;
import app.handlers.PrivateKeyResultHandler;
import app.security.PinSecuredActivity;
import app.wallet.KeyManager;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity;
import com.torsaren.wemixwallet.data.KeyDataVo;
import kotlin.jvm.internal.Intrinsics;


public final class SelectServiceActivity extends BaseActivity {
    /**
     * Points at the latest instance once onCreate has run. Cleared in onDestroy if it still points there.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static Activity activeInstance;
    public SelectServiceBinding binding;
    /**
     * Registered in the constructor, since registration must happen before the activity starts.
     */
    public final ActivityResultLauncher<Intent> registerPinLauncher;

    public SelectServiceActivity() {
        ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PrivateKeyResultHandler(this, 0));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026}\n            }\n        }");
        this.registerPinLauncher = launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectServiceBinding inflated = (SelectServiceBinding) DataBindingUtil.inflate(this.getLayoutInflater(),
                R.layout.activity_select_service, null, false, DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        View root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.setContentView(root);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        this.binding.setActivity(this);
        // Set on every onCreate, so a newer instance replaces an older one here.
        activeInstance = this;
        KeyManager keyManager = KeyManager.COMPANION.getInstance();
        Intrinsics.checkNotNull(keyManager);
        KeyDataVo keyData = keyManager.getKeyData(this);
        Intrinsics.checkNotNullParameter("address = " + keyData.getAddress(), "message");
        // No address means no wallet yet. The registration intent with operation type 256 is only
        // stored as this activity's intent and nothing is started, so this screen stays up.
        if (keyData.getAddress() == null) {
            this.setIntent(new Intent(this, RegisterPinActivity.class)
                    .putExtra("operation_type", 256)
            );
        } else if (PinSecuredActivity.COMPANION.hasPin(this)) {
            // Address and PIN both present: go straight to the tabs and drop this screen from the
            // back stack.
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            this.setIntent(new Intent(this, RegisterPinActivity.class)
                    .putExtra("operation_type", 256));
            // Launches the intent just stored on this activity, with operation type 256, through
            // the launcher.
            this.registerPinLauncher.launch(this.getIntent());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still refers to this instance; if a newer instance has
        // already run onCreate, its reference is kept.
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }
}
