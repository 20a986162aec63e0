/*
 * Gives several fixed layouts one ViewDataBinding base. Each constructor overload matches one
 * layout's list of views and forwards only the binding component, root and observed-field count to
 * ViewDataBinding, dropping the views themselves. Subclasses pick an overload by the types of the
 * views they cast from their mapped array.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * Base binding shared by several layouts; it keeps no view references.
 */
public abstract class LayoutBindingBase extends ViewDataBinding {

    /**
     * Overload for the scanner layout, used by ScannerBindingImpl2 with the barcode surface, the
     * viewfinder and the status text.
     */
    public LayoutBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, BarcodeView zxingBarcodeSurface, TextView zxingStatusView, ViewfinderView zxingViewfinderView) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Overload for the dialog layout, used by ServiceDialogBindingImpl with its two buttons and
     * three text views.
     */
    public LayoutBindingBase(Object bindingComponent, View root, int localFieldCount, Button cancelBtn, Button okBtn, TextView serviceTitle, TextView time1, TextView time2) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Overload for the transfer confirmation layout, used by TransferConfirmBindingImpl. Its
     * parameters run in name order, so callers must cast each slot into the matching position.
     */
    public LayoutBindingBase(Object bindingComponent, View root, int localFieldCount, Button cancelBtn, AppCompatCheckBox cbSendInfoCheck, ConstraintLayout clEstimateFee, ConstraintLayout clInfoCheck, ConstraintLayout clSendInfoCheck, LinearLayout llBtns, Button okBtn, TextView tvAfterAmountTilte, TextView tvAmount, TextView tvAmountTitle, TextView tvContractAddress, TextView tvContractAddressTitle, TextView tvDate, TextView tvEstimateFee, TextView tvEstimateFeeTitle, TextView tvInfoCheck, TextView tvMyAddress, TextView tvMyAddressTitle, TextView tvRequsetTitle, TextView tvSendAmount, TextView tvSendAmountTitle, TextView tvSendInfoCheck, TextView tvTime, TextView tvWemix, TextView tvWemix2, TextView tvWemix3) {
        super(bindingComponent, root, localFieldCount);
    }
    public LayoutBindingBase(Object bindingComponent, View root, int localFieldCount, Button button, TextView textView) {
        super(bindingComponent, root, localFieldCount);
    }
}
