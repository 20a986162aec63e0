/*
 * Reads the wallet address and the NFT's JSON from the intent lazily, hands the form's clicks to
 * listener objects, and passes the launcher for the next step to the owner check's observer. A QR
 * scan comes back through onActivityResult.
 */
package com.torsaren.wemixwallet.activity.nft

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.authverify.AuthContractClickListener
import app.databinding.SendFormBinding
import app.handlers.ActionClickListener
import app.handlers.QrScanResultHandler
import app.handlers.SwitchClickListener
import app.nft.hilt.NftSendCheckBoxClickListener
import app.nft.hilt.NftSendHiltActivity
import app.nft.hilt.NftSendOwnerObserver
import app.nft.hilt.NftSendPasteClickListener
import com.google.zxing.integration.android.IntentIntegrator
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.data.model.Nft
import util.JsonHolder

/**
 * Sending an NFT, step 1: the recipient's address (typed, pasted or scanned) and the caution
 * box. Send checks the form, then that the wallet still owns the NFT, and opens
 * NftSendCheckActivity.
 */
class NftSendActivity : NftSendHiltActivity() {
    /**
     * Set in onCreate, so reading it before then throws.
     */
    lateinit var binding: SendFormBinding

    val ownerCheckViewModel: OwnerCheckViewModel by viewModels()

    /**
     * Read from the intent on first use; null when the extra is absent.
     */
    val myAddress: String? by lazy { intent.getStringExtra("key_my_address") }

    /**
     * Parsed with Gson on first use, then kept for the activity's life.
     */
    val nft: Nft by lazy {
        JsonHolder.gson.fromJson(intent.getStringExtra("key_nft_data"), Nft::class.java)
    }

    /**
     * Registered in a field initializer because the Activity Result API accepts registration only
     * before the activity is started.
     */
    private val nftSendCheckActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), QrScanResultHandler(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nft_send)
        // Lets the layout's bound LiveData update the views while this activity is active.
        binding.lifecycleOwner = this

        binding.closeButton.setOnClickListener(SwitchClickListener(this, 2))
        binding.sendInfoLayout.setOnClickListener(NftSendPasteClickListener(this))
        binding.checkLayout.setOnClickListener(ActionClickListener(this, 2))
        binding.infoLayout.setOnClickListener(NftSendCheckBoxClickListener(this))
        binding.okButton.setOnClickListener(AuthContractClickListener(this, 1))

        // The observer runs only while the activity is started, and it is removed when the
        // activity is destroyed.
        ownerCheckViewModel.owner.observe(this, NftSendOwnerObserver(this, nftSendCheckActivityLauncher))
    }

    @Deprecated("The QR scanner answers through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request code of the QR scanner
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // contents is null when the scan was cancelled, so the field keeps its text; otherwise
            // the scanned text replaces it.
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents?.let {
                binding.addressInput.setText(it)
            }
        }
    }
}
