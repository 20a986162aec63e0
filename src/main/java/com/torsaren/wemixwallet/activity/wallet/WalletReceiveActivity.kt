/*
 * Shows the wallet address passed in the "address" intent extra so it can be received, and copies
 * it to the clipboard on request. onCreate binds the layout, sets up the toolbar, closes the
 * screen when no address was passed, and otherwise rewrites the address in web3j checksum form.
 * That checksummed field is then used both for the on-screen text and for the copy button. A
 * ReceiveLayoutListener is attached to the QR image's layout events. The toolbar home button is
 * routed to the back action.
 */
package com.torsaren.wemixwallet.activity.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.torsaren.wemixwallet.R
import app.databinding.AbstractAddressQrBinding
import layout.ReceiveLayoutListener
import click.DebouncedClickListener
import org.web3j.crypto.Keys

class WalletReceiveActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate, so every later use of the views goes through this binding.
     */
    lateinit var binding: AbstractAddressQrBinding

    var address: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_receive)
        setupToolbar(
            binding.appbarLayout,
            true,
            false,
            false,
            R.string.wallet_address,
            false,
            false
        )
        val extraAddress = intent.getStringExtra("address")
        address = extraAddress
        // finish() does not end onCreate, so the return is needed to keep the null address away
        // from the checksum call and the views.
        if (extraAddress == null) {
            finish()
            return
        }
        // EIP-55 casing: the hex digits stay the same and only the case of the letters changes, so
        // lowercase or uppercase input shows the same value with mixed case.
        address = Keys.toChecksumAddress(extraAddress)
        // A global layout listener is called once the view tree has been laid out, when the QR
        // view has its measured size.
        binding.qrImage.viewTreeObserver.addOnGlobalLayoutListener(ReceiveLayoutListener(this))
        binding.addressText.text = address
        binding.copyButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View) {
                // The field is read at click time, so the checksummed address is what gets copied.
                val copyText = address
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Wallet Address", copyText)
                clipboard.setPrimaryClip(clip)
                val toast = Toast.makeText(this@WalletReceiveActivity, R.string.copyaddress, Toast.LENGTH_SHORT)
                // Custom toast views can only be styled below Android 11
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // On these versions the default toast from makeText has a view whose message
                    // TextView uses android.R.id.message.
                    val toastview: View = toast.view!!
                    toastview.setBackgroundResource(R.drawable.toast_background)
                    val text =
                        toastview.findViewById<TextView>(android.R.id.message)!!
                    text.setTextColor(
                        ResourcesCompat.getColor(
                            toastview.context.resources,
                            R.color.toast_text,
                            null
                        )
                    )
                    // 16dp of left and right padding is converted to pixels by the screen density;
                    // at density 2.0 this gives 32px.
                    text.setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16F,
                            toastview.context.resources.displayMetrics
                        ).toInt(), 0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16F,
                            toastview.context.resources.displayMetrics
                        ).toInt(), 0
                    )
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                }
                toast.show()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like back, and returning true marks the event as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
