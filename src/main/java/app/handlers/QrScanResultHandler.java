/*
 * Handles two kinds of activity result, chosen by the integer given at construction. Kind 0 takes
 * an image picked for the QR scanner, decodes it downsampled and reads a QR code from it with
 * ZXing. It returns the text, format and raw bytes to the scanner's caller and finishes, and any
 * failure shows a styled invalid-code toast instead. Any other kind copies the NFT send screen's
 * child result to that screen and finishes it. The constructor takes a BaseActivity, and each
 * branch casts it to the concrete activity it needs.
 */
package app.handlers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.QRCodeScanActivity;
import com.torsaren.wemixwallet.activity.nft.NftSendActivity;

import java.io.InputStream;

public final class QrScanResultHandler implements ActivityResultCallback<ActivityResult> {

    /**
     * 0 decodes a picked image; all other values take the NFT send branch.
     */
    public final int kind;
    public final Object owner;

    public QrScanResultHandler(BaseActivity activity, int i) {
        this.kind = i;
        this.owner = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.kind) {
            case 0: {
                QRCodeScanActivity activity = (QRCodeScanActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                // A cancelled pick or missing data does nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                    try {
                        Intent data = activityResult.getData();
                        Uri uri = data.getData();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass only reads the dimensions, so the sample size can be
                        // chosen before pixels are allocated. The stream is opened a second time
                        // because the first one is consumed.
                        options.inJustDecodeBounds = true;
                        ContentResolver contentResolver = activity.getContentResolver();
                        try (InputStream boundsStream = contentResolver.openInputStream(uri)) {
                            BitmapFactory.decodeStream(boundsStream, null, options);
                        }
                        int outHeight = options.outHeight;
                        int outWidth = options.outWidth;
                        int sampleSize;
                        if (outHeight <= 512 && outWidth <= 512) {
                            sampleSize = 1;
                        } else {
                            // Double the sample size while both halves still exceed 512px
                            int halfHeight = outHeight / 2;
                            int halfWidth = outWidth / 2;
                            // For a 3000×2000 image the halves are 1500 and 1000. Size 1 passes,
                            // since both are at least 512, so it becomes 2. At 2, 1000/2 = 500
                            // fails, so sampleSize is 2 and the image decodes to about 1500×1000.
                            for (sampleSize = 1; halfHeight / sampleSize >= 512 && halfWidth / sampleSize >= 512; sampleSize *= 2) {
                            }
                        }
                        options.inSampleSize = sampleSize;
                        options.inJustDecodeBounds = false;
                        Bitmap bitmap;
                        try (InputStream decodeStream = activity.getContentResolver().openInputStream(uri)) {
                            bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The pixels are copied as ARGB ints, row by row with a stride equal to
                        // the width, which is the layout RGBLuminanceSource reads.
                        int[] pixels = new int[width * height];
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(source));
                        // decode throws when no QR code is found, which lands in the catch and
                        // shows the toast.
                        Result scanResult = new QRCodeReader().decode(image, null);
                        // The results are put into the scanner's own launch intent, which is then
                        // returned as the result with RESULT_OK.
                        activity.getIntent().putExtra("SCAN_RESULT", scanResult.getText());
                        activity.getIntent().putExtra("SCAN_RESULT_FORMAT", scanResult.getBarcodeFormat().name());
                        activity.getIntent().putExtra("SCAN_RESULT_BYTES", scanResult.getRawBytes());
                        activity.setResult(Activity.RESULT_OK, activity.getIntent());
                        activity.finish();
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(activity, R.string.qrcode_invalid, Toast.LENGTH_SHORT);
                        // From API 30, text toasts have no view to restyle, so the custom
                        // background, color and padding apply only below it.
                        if (Build.VERSION.SDK_INT < 30) {
                            View toastView = toast.getView();
                            toastView.setBackgroundResource(R.drawable.toast_background);
                            TextView message = (TextView) toastView.findViewById(android.R.id.message);
                            message.setTextColor(ResourcesCompat.getColor(toastView.getContext().getResources(),
                                    R.color.toast_text, null));
                            Context context = toastView.getContext();
                            // Unit 1 is dip, so 16 is scaled by density; on a 2.0-density display
                            // the left and right padding are 32 px each.
                            int padding = (int) TypedValue.applyDimension(1, 16.0F,
                                    context.getResources().getDisplayMetrics());
                            Context context2 = toastView.getContext();
                            message.setPadding(padding, 0,
                                    (int) TypedValue.applyDimension(1, 16.0F,
                                    context2.getResources().getDisplayMetrics()), 0);
                            // Unit 2 is sp, so the 12 follows the user's font scale.
                            message.setTextSize(2, 12.0F);
                        }
                        toast.show();
                    }
                }
                return;
            }
            default: {
                Activity activity = (NftSendActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                int resultCode = activityResult.getResultCode();
                // RESULT_OK, RESULT_CANCELED (0) and code 100 are each copied as this activity's
                // result, and then it finishes unless it is already finishing. Any other code is
                // ignored and the activity stays open.
                if (resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK);
                    if (activity.isFinishing()) {
                        return;
                    }
                } else if (resultCode == 0) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    if (activity.isFinishing()) {
                        return;
                    }
                } else {
                    if (resultCode != 100) {
                        return;
                    }
                    activity.setResult(100);
                    if (activity.isFinishing()) {
                        return;
                    }
                }
                activity.finish();
                return;
            }
        }
    }
}
