package com.torsaren.wemixwallet.activity.authVerify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry of a service request that arrives as a link, exampleapp://wallet?requestId=..., from a
 * browser, another app or a scanned QR code: opens ServiceRequsetActivity on the request's id and
 * hands its result (RESULT_OK with "requestId", or RESULT_CANCELED) back to the caller.
 */
public class ServiceBridgeActivity extends AppCompatActivity {
    private final ActivityResultLauncher<Intent> requestLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                setResult(result.getResultCode(), result.getData());
                finish();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Uri link = getIntent().getData();
        String requestId = link == null ? null : link.getQueryParameter("requestId");
        if (requestId == null || requestId.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        requestLauncher.launch(new Intent(this, ServiceRequsetActivity.class).putExtra("requestId", requestId));
    }
}
