/*
 * Runs a QR-only barcode scan screen on top of the ZXing embedded scanner. Callers go through
 * startScan or scanIntent, which record the requested mode in the static scanMode and build an
 * intent that names this activity as the capture screen and limits formats to QR codes. onCreate
 * reads scanMode to pick the title and description text, hides the viewfinder, and hands the
 * barcode view and the incoming intent to a CaptureManager, which configures the view from the
 * intent's extras and starts decoding. The activity's resume, pause and destroy callbacks are
 * forwarded to that manager, which runs the camera session from then on.
 */
package com.torsaren.wemixwallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.databinding.AbstractScannerBinding;
import app.handlers.QrScanResultHandler;
import app.handlers.ToolbarClickHandler;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.torsaren.wemixwallet.R;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


import kotlin.jvm.internal.Intrinsics;

public final class QRCodeScanActivity extends BaseActivity {
    /**
     * Shared by every scan: the value from the latest scanIntent call is what the next onCreate
     * reads, so the mode must be set before the activity is created. 1 and 2 select their own
     * texts; any other value gets the mode 0 texts.
     */
    public static int scanMode;
    public AbstractScannerBinding binding;
    public CaptureManager captureManager;

    public QRCodeScanActivity() {
        // Registered in the constructor because registerForActivityResult must be called before
        // the activity is started.
        ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new QrScanResultHandler(this, 0)
        );
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026        }\n        }\n    }");
    }

    /**
     * Records the mode, then starts this activity for a result, limited to QR codes. The result
     * comes back to the calling activity with IntentIntegrator.REQUEST_CODE as the request code.
     */
    public static final void startScan(Activity activity, int mode) {
        activity.startActivityForResult(scanIntent(activity, mode), IntentIntegrator.REQUEST_CODE);
    }

    /**
     * The intent that startScan starts, for a caller that takes the result through an
     * ActivityResultLauncher (the token tab's scan of a service request, mode 1).
     */
    public static final Intent scanIntent(Activity activity, int mode) {
        // Written before the intent is even built, so a second call made before this activity
        // opens overwrites the first call's mode.
        scanMode = mode;
        // A new integrator on each call, so its settings never carry over from one scan to the
        // next.
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setCaptureActivity(QRCodeScanActivity.class);
        List<String> formats = Arrays.asList(new String[]{"QR_CODE"});
        integrator.setDesiredBarcodeFormats(formats);
        Activity source = activity;
        // The capture activity was set just above, so this fallback does not apply here.
        if (integrator.getCaptureActivity() == null) {
            integrator.setCaptureActivity(CaptureActivity.class);
        }
        Intent intent = new Intent(source, integrator.getCaptureActivity());
        intent.setAction("com.google.zxing.client.android.SCAN");
        // The formats list becomes one comma-separated extra: a list holding only QR_CODE gives
        // "QR_CODE", and QR_CODE followed by EAN_13 would give "QR_CODE,EAN_13".
        if (formats != null) {
            StringBuilder buffer = new StringBuilder();
            for (String format : formats) {
                // The comma goes before every entry but the first, so no separator leads or
                // trails.
                if (buffer.length() > 0) {
                    buffer.append(',');
                }

                buffer.append(format);
            }

            intent.putExtra("SCAN_FORMATS", buffer.toString());
        }

        intent.addFlags(67108864);
        intent.addFlags(524288);
        // Copies each extra the integrator holds onto the intent, choosing the putExtra overload
        // by the value's runtime type.
        for (Map.Entry<String, ?> entry : integrator.getMoreExtras().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else if (value instanceof int[]) {
                intent.putExtra(key, (int[]) value);
            } else if (value instanceof long[]) {
                intent.putExtra(key, (long[]) value);
            } else if (value instanceof boolean[]) {
                intent.putExtra(key, (boolean[]) value);
            } else if (value instanceof double[]) {
                intent.putExtra(key, (double[]) value);
            } else if (value instanceof float[]) {
                intent.putExtra(key, (float[]) value);
            } else if (value instanceof String[]) {
                intent.putExtra(key, (String[]) value);
            } else {
                // Values of any other type go in as their toString text, so a null value would
                // throw here.
                intent.putExtra(key, value.toString());
            }
        }

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        AbstractScannerBinding inflated = (AbstractScannerBinding) DataBindingUtil.inflate(layoutInflater,
                R.layout.activity_qrcode_scan, null, false, DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        setContentView(inflated.getRoot());
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The library's viewfinder overlay is hidden, leaving the camera preview and this layout's
        // own views.
        this.binding.barcodeView.getViewFinder().setVisibility(View.GONE);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The status text view belongs to the scanner's own layout, so it is looked up by the
        // library's id rather than through the binding.
        TextView statusView = (TextView) this.binding.barcodeView.findViewById(R.id.zxing_status_view);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        this.binding.backButton.setOnClickListener(new ToolbarClickHandler(this, 0));

        SpannableStringBuilder description;
        // Mode 1 sets a title and bolds two ranges of the description; mode 2 sets another title
        // and leaves the description plain; mode 0 and any other value keep the layout's title and
        // style the same two ranges as mode 1.
        switch (scanMode) {
            case 1:
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                this.binding.titleText.setText(this.getString(R.string.title_qrcode));
                String scanDescription = this.getString(R.string.wallet_qr_desc);
                description = new SpannableStringBuilder(scanDescription);
                // Both ranges are counted back from the end of the string: for a 50-character
                // description they are [32, 40) and [42, 44). A description shorter than 18
                // characters gives a negative start, and setSpan throws.
                description.setSpan(new StyleSpan(1), this.getString(R.string.wallet_qr_desc).length() - 18, this.getString(R.string.wallet_qr_desc).length() - 10, 33);
                description.setSpan(new StyleSpan(1), this.getString(R.string.wallet_qr_desc).length() - 8, this.getString(R.string.wallet_qr_desc).length() - 6, 33);
                break;
            case 2:
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                this.binding.titleText.setText(this.getString(R.string.wallet_qr_title));
                String walletDescription = this.getString(R.string.wallet_qr_desc);
                description = new SpannableStringBuilder(walletDescription);
                break;
            case 0:
            default:
                String defaultDescription = this.getString(R.string.wallet_qr_desc);
                description = new SpannableStringBuilder(defaultDescription);
                // Same two ranges as in mode 1, counted from the end of the same string.
                description.setSpan(new StyleSpan(1), this.getString(R.string.wallet_qr_desc).length() - 18, this.getString(R.string.wallet_qr_desc).length() - 10, 33);
                description.setSpan(new StyleSpan(1), this.getString(R.string.wallet_qr_desc).length() - 8, this.getString(R.string.wallet_qr_desc).length() - 6, 33);
        }

        statusView.setText(description);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewfinderView viewFinder = this.binding.barcodeView.getViewFinder();
        // hide the scanner laser by clearing its alpha steps
        try {
            Field field = viewFinder.getClass().getDeclaredField("SCANNER_ALPHA");
            field.setAccessible(true);
            // A one-element array holds a single zero. Any exception, such as the field being
            // absent, is swallowed, and scanning goes on with the default viewfinder.
            field.set(viewFinder, new int[1]);
        } catch (Exception ignored) {
        }

        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Created only here, after the barcode view is bound; the lifecycle callbacks below rely
        // on onCreate having reached this point.
        this.captureManager = new CaptureManager(this, this.binding.barcodeView);
        // Reads the scan settings, such as the SCAN_FORMATS extra written by scanIntent, from this
        // activity's intent and restores any saved state.
        this.captureManager.initializeFromIntent(this.getIntent(), savedInstanceState);
        CaptureManager manager = this.captureManager;
        Intrinsics.checkNotNull(manager);
        // Starts decoding now; the manager then hands a scanned code back as this activity's
        // result.
        manager.decode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaptureManager manager = this.captureManager;
        Intrinsics.checkNotNull(manager);
        // The manager is released after the activity's own teardown; checkNotNull throws if
        // onCreate never created it.
        manager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        CaptureManager manager = this.captureManager;
        Intrinsics.checkNotNull(manager);
        // The manager's camera work is paused while the screen is in the background, and onResume
        // below resumes it.
        manager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        CaptureManager manager = this.captureManager;
        Intrinsics.checkNotNull(manager);
        manager.onResume();
    }

}
