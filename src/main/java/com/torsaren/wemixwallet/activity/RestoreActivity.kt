/*
 * Restores a wallet from a private key typed or pasted into pinInput. A text watcher checks only
 * the length of the input and switches the Next button, error text, paste-area margin and field
 * background between three states. On Next, the handler strips any 0x prefix, derives the address
 * with web3j and saves the key and address through KeyManager. It then starts PIN registration
 * through restoreLauncher, which is registered as a property so it exists before the activity
 * starts.
 */
package com.torsaren.wemixwallet.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.torsaren.wemixwallet.R
import app.databinding.PinEntryBinding
import app.handlers.ActionClickListener
import app.handlers.ActivityResultHandler
import app.wallet.KeyManager
import com.torsaren.wemixwallet.activity.pincode.RegisterPinActivity
import com.torsaren.wemixwallet.data.KeyDataVo
import org.web3j.crypto.Credentials

class RestoreActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PinEntryBinding
    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires. A RESULT_OK from PIN registration opens the main screen (ActivityResultHandler).
     */
    val restoreLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and sets it as the content view in one step, so every binding use
        // below must come after this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_restore)
        binding.apply {
            setupToolbar(
                appBar = appBar,
                isBackButton = true,
                isCancelButton = false,
                isCloseButton = false,
                title = R.string.restore_privatekey_title,
                isWarningVisible = false,
                isBorderVisible = false
            )

            // The key is kept without its 0x prefix, as a created wallet's is, with its address;
            // then the PIN is registered.
            nextButton.setOnClickListener {
                val input = pinInput.text.toString()
                // Only a leading 0x or 0X is removed. For example, a 66-character "0x…" input
                // becomes the 64-character key, and any other input is kept unchanged.
                val privateKey = if (input.startsWith("0x") || input.startsWith("0X")) input.substring(2) else input
                val address = try {
                    // Deriving the address also checks the key. Text that is not hex makes key
                    // parsing throw NumberFormatException, which shows the error text and returns
                    // before anything is saved or launched.
                    Credentials.create(privateKey).address
                } catch (e: NumberFormatException) {
                    errorText.visibility = View.VISIBLE
                    return@setOnClickListener
                }
                // Reached only after a successful parse, so a key is stored only together with the
                // address derived from it, before the PIN screen opens.
                KeyManager.getInstance().saveKeyData(this@RestoreActivity, KeyDataVo(privateKey, "", address))
                restoreLauncher.launch(Intent(this@RestoreActivity, RegisterPinActivity::class.java).putExtra("operation_type", 256))
            }

            pasteLayout.setOnClickListener(ActionClickListener(this@RestoreActivity, 0))

            pinInput.addTextChangedListener( object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Runs after every change to the text and checks its length, not its characters.
                // Text that is too short shows the error, text that is long enough enables Next,
                // and an empty field resets the neutral look with Next disabled.
                override fun afterTextChanged(s: Editable?) {
                    val string = s.toString()
                    // The same LayoutParams object is changed and then assigned back. The
                    // assignment makes the view lay out again, so the new top margin takes effect.
                    val margins = (pasteLayout.layoutParams as ConstraintLayout.LayoutParams)
                    // A private key is 64 hex characters, or 66 with the "0x" prefix
                    if(string.startsWith("0x") || string.startsWith("0X")) {
                        // With a prefix, 66 characters make a full key. For example, "0x" plus 63
                        // characters is 65 and shows the error, and "0x" plus 64 is 66 and enables
                        // Next.
                        when {
                            string.length in 1..65 -> {
                                nextButton.isEnabled = false
                                errorText.visibility = View.VISIBLE
                                // The 32dp margin makes room for the visible error text.
                                // applyDimension converts dp to pixels, so 32dp becomes 64px at a
                                // display density of 2.0.
                                margins.setMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics).toInt(),0, 0)
                                pasteLayout.layoutParams = margins
                                pinInput.background= ContextCompat.getDrawable(this@RestoreActivity, R.drawable.restore_edittext_round_rect_error)
                            }
                            // Any length above 65 enables Next. Over-long or non-hex input is
                            // caught only by the parse when Next is clicked.
                            string.length > 65 -> {
                                nextButton.isEnabled = true
                                errorText.visibility = View.GONE
                                margins.setMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt(),0, 0)
                                pasteLayout.layoutParams = margins
                                pinInput.background = ContextCompat.getDrawable(this@RestoreActivity, R.drawable.restore_edittext_round_rect_default)
                            }
                            else -> {
                                nextButton.isEnabled = false
                                errorText.visibility = View.GONE
                                margins.setMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt(),0, 0)
                                pasteLayout.layoutParams = margins
                                pinInput.background = ContextCompat.getDrawable(this@RestoreActivity, R.drawable.selector_restore_edittext)
                            }
                        }
                    }
                    else {
                        when {
                            // Without a prefix, 63 characters show the error and 64 enable Next.
                            // An empty string falls through to the else branch.
                            string.length in 1..63 -> {
                                nextButton.isEnabled = false
                                errorText.visibility = View.VISIBLE
                                margins.setMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics).toInt(),0, 0)
                                pasteLayout.layoutParams = margins
                                pinInput.background= ContextCompat.getDrawable(this@RestoreActivity, R.drawable.restore_edittext_round_rect_error)
                            }
                            string.length > 63 -> {
                                nextButton.isEnabled = true
                                errorText.visibility = View.GONE
                                margins.setMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt(),0, 0)
                                pasteLayout.layoutParams = margins
                                pinInput.background = ContextCompat.getDrawable(this@RestoreActivity, R.drawable.restore_edittext_round_rect_default)
                            }
                            else -> {
                                nextButton.isEnabled = false
                                errorText.visibility = View.GONE
                                margins.setMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt(),0, 0)
                                pasteLayout.layoutParams = margins
                                pinInput.background = ContextCompat.getDrawable(this@RestoreActivity, R.drawable.selector_restore_edittext)
                            }
                        }
                    }
                }
            })
        }
    }
}
