package layout

import android.view.ViewTreeObserver
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.torsaren.wemixwallet.activity.wallet.WalletReceiveActivity

/**
 * Draws the receive screen's address as a QR code once its image has a size, then stops
 * listening.
 */
class ReceiveLayoutListener(private val activity: WalletReceiveActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val qrImage = activity.binding.qrImage
        val address = activity.address
        if (qrImage.width <= 0 || qrImage.height <= 0 || address == null) {
            return
        }
        qrImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
        qrImage.setImageBitmap(BarcodeEncoder().encodeBitmap(address, BarcodeFormat.QR_CODE, qrImage.width, qrImage.height))
    }
}
