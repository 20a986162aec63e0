/*
 * Runs a token send screen. onCreate copies sender, contract, name, symbol and decimals from the
 * intent extras into TransferViewModel and starts loadTokenInfo on the IO dispatcher. It then
 * wires click listeners and LiveData observers that drive the rest of the flow. The screen closes
 * with RESULT_OK on the navigation event, with result code 100 when the loading event reports a
 * PIN error, and with RESULT_CANCELED when required extras are missing. A QR scan result returns
 * through onActivityResult into the recipient field, and an insets animation callback clears
 * address focus once the keyboard hides.
 */
package com.torsaren.wemixwallet.activity.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.authverify.AuthServiceObserver
import app.authverify.ContractStateObserver
import app.authverify.ServiceEventObserver
import kotlinx.coroutines.Dispatchers
import app.databinding.TransferBinding
import app.event.EventObserver
import app.handlers.ActionClickListener2
import app.handlers.ToolbarClickHandler
import app.insets.InsetsListener
import app.log.AppLog
import com.google.zxing.integration.android.IntentIntegrator
import app.token.ui.TokenActionClickListener
import app.token.ui.TransferActionClickListener
import app.transfer.ui.AvailableBalanceObserver
import app.transfer.ui.AvailableInputObserver
import app.transfer.ui.BaseTransferActivity
import app.transfer.ui.TransferAmountFocusListener
import com.torsaren.wemixwallet.R
import kotlinx.coroutines.launch

class TransferActivity : BaseTransferActivity() {

    lateinit var binding: TransferBinding
    val viewModel: TransferViewModel by viewModels()

    /**
     * Each extra is read lazily, on first access in onCreate. Only contract_address may be null
     * without closing the screen.
     */
    private val contractAddress by lazy { intent.getStringExtra("contract_address") }
    private val tokenName by lazy { intent.getStringExtra("token_name") }
    val symbolName by lazy { intent.getStringExtra("symbol_name") }
    val decimals by lazy { intent.getStringExtra("key_decimal") }
    private val myAddress by lazy { intent.getStringExtra("my_address") }
    /**
     * Sets the listener on every view referenced by the group, so a tap on any member acts for the
     * whole group. Ids with no matching view are skipped.
     */
    fun setClickListenerForGroup(group: Group, listener: View.OnClickListener) {
        group.referencedIds.forEach { id ->
            group.rootView.findViewById<View>(id)?.setOnClickListener(listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer)
        binding.viewModel = viewModel
        // The lifecycle owner lets LiveData used in the layout update the bound views.
        binding.lifecycleOwner = this



        // Delegated lazy properties cannot be smart-cast, so local copies make the null checks
        // below carry into the block.
        val myAddress = myAddress
        val tokenName = tokenName
        val symbolName = symbolName
        val decimal = decimals
        val contractAddress = contractAddress
        if (myAddress != null && tokenName != null && symbolName != null && decimal != null) {
            AppLog.info("contractAddress: $contractAddress, tokenName: $tokenName, symbol: $symbolName, decimal: $decimal")

            viewModel.apply {
                // When there is no contract address, tokenAddress keeps whatever value the view
                // model already holds.
                contractAddress?.let { tokenAddress.value = it }
                senderAddress.value = myAddress
                gasFeeText.value = tokenName
                tokenSymbol.value = symbolName
                // Line breaks are removed from the symbol, so "AB\nC" becomes the unit "ABC" while
                // tokenSymbol keeps the raw text.
                selectedUnit.value = symbolName.replace("\n", "")
                decimals.value = decimal
                // The load runs in viewModelScope, so it is cancelled when the view model is
                // cleared rather than when this activity stops.
                viewModelScope.launch(Dispatchers.IO) {
                    loadTokenInfo()
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.toast_error_not_enough_info), Toast.LENGTH_SHORT).show()
            setResult(RESULT_CANCELED)
            // finish() only schedules the close, so the rest of onCreate below still runs on the
            // finishing activity.
            finish()
        }

        // Content is drawn behind the system bars, and InsetsListener receives the window insets
        // for the root view.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener)

        // DISPATCH_MODE_STOP keeps the animation from being dispatched to child views, and
        // onProgress passes the insets through unchanged.
        val windowInsetsAnimationCallback = object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: List<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat = insets

            // After each insets animation the IME visibility is checked. Clearing focus when the
            // keyboard has gone fires the focus listener set on addressEdit below.
            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                val rootInsets = binding.root.rootWindowInsets
                val rootInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(rootInsets)
                val keyboardVisible = rootInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())
                AppLog.debug("keyboardVisible: $keyboardVisible")

                if (!keyboardVisible) {
                    binding.addressEdit.clearFocus()
                }
            }
        }

        ViewCompat.setWindowInsetsAnimationCallback(binding.root, windowInsetsAnimationCallback)

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        binding.backButton.setOnClickListener(ActionClickListener2(this, 5))
        setClickListenerForGroup(binding.qrScanButton, TokenActionClickListener(this, 2))
        setClickListenerForGroup(binding.pasteAddressButton, ToolbarClickHandler(this, 3))
        binding.sendButton.setOnClickListener(TransferActionClickListener(this, 2))
        // Each tap on the notice group calls setToggleState with null.
        setClickListenerForGroup(binding.checkTransferNoticeButton) { viewModel.setToggleState(null) }

        viewModel.apply {
            amountInput.observe(this@TransferActivity, AuthServiceObserver(this@TransferActivity, 4))
            recipientInput.observe(this@TransferActivity, ContractStateObserver(this@TransferActivity, 2))
            transferHistoryResourceLive.observe(this@TransferActivity, ServiceEventObserver(this@TransferActivity, 4))
            navigationEventLive.observe(this@TransferActivity, EventObserver {
                setResult(RESULT_OK)
                finish()
            })
            // The custom result code 100 differs from RESULT_OK and RESULT_CANCELED, so the caller
            // can tell a PIN error apart. A false value leaves the screen open.
            loadingEventLive.observe(this@TransferActivity, EventObserver { pincodeError ->
                AppLog.info("pincodeError = $pincodeError")
                if (pincodeError) {
                    setResult(100)
                    finish()
                }
            })
            availableBalanceLive.observe(this@TransferActivity, AvailableBalanceObserver.INSTANCE)
        }

        binding.addressEdit.onFocusChangeListener = TransferAmountFocusListener(this)

        viewModel.isAmountReadyLive.observe(this@TransferActivity, AvailableInputObserver.INSTANCE)
        // A toast is shown each time the view model emits a max input event.
        viewModel.maxInputEventLive.observe(this@TransferActivity, EventObserver {
            showToast(R.string.toast_insufficient_amount)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request code of the QR scanner
        if (requestCode == 49374) {
            val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            // ZXing leaves contents null when the scan was cancelled.
            val data = scanResult.contents
            AppLog.debug("data: $data")
            binding.toAddressInput.setText(data)
        }
    }

    fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The extra keys match the lazy reads above. contractAddress is the only nullable
         * argument, in line with the null checks in onCreate.
         */
        fun createIntent(
            context: Context,
            myAddress: String,
            contractAddress: String?,
            tokenName: String,
            symbol: String,
            decimal: String
        ): Intent {
            return Intent(context, TransferActivity::class.java).apply {
                putExtra("my_address", myAddress)
                putExtra("contract_address", contractAddress)
                putExtra("token_name", tokenName)
                putExtra("symbol_name", symbol)
                putExtra("key_decimal", decimal)

            }
        }
    }
}
