/*
 * Fills the binding with both addresses and the NFT's metadata and hands the clicks to listener
 * objects. It observes three LiveData of two view models, then asks NftSendCheckViewModel to load.
 * The PIN screen answers through verifyPinLauncher, which the owner observer receives.
 */
package com.torsaren.wemixwallet.activity.nft

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.authverify.AuthClickListener
import app.authverify.MultiCaseResourceObserver
import app.authverify.TransactionResultObserver
import app.authverify.ViewClickHandler
import app.databinding.NftSendCheckBinding
import app.nft.hilt.DispatchClickListener
import app.nft.hilt.NftSendCheckHiltActivity
import app.nft.hilt.NftSendCheckResultCallback
import app.nft.hilt.NftSendCheckStatusObserver
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.data.model.Nft
import util.JsonHolder

/**
 * Sending an NFT, step 2: the NFT, both addresses, the coin balance and the fee. Send checks the
 * confirm box and the fee, the owner again and the PIN, then sends the transaction and shows its
 * result.
 */
class NftSendCheckActivity : NftSendCheckHiltActivity() {
    lateinit var binding: NftSendCheckBinding

    val nftSendCheckViewModel: NftSendCheckViewModel by viewModels()

    @JvmField
    val ownerCheckViewModel: Lazy<OwnerCheckViewModel> = viewModels()

    /**
     * The !! throws when the extra is absent; the first read is in onCreate.
     */
    val myAddress: String by lazy { intent.getStringExtra("key_my_address")!! }

    val nft: Nft by lazy {
        JsonHolder.gson.fromJson(intent.getStringExtra("key_nft_data"), Nft::class.java)
    }

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * needs.
     */
    private val verifyPinLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NftSendCheckResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nft_send_check)
        binding.lifecycleOwner = this
        binding.setViewModel(nftSendCheckViewModel)
        binding.setSendAmount(nft.metadata)
        // Like myAddress, a missing extra makes this throw.
        val toAddress = intent.getStringExtra("key_to_address")!!
        binding.addressText.text = myAddress
        binding.toAddressText.text = toAddress

        binding.backButton.setOnClickListener(DispatchClickListener(this, 0))
        binding.addressText.setOnClickListener(ViewClickHandler(this, 1))
        binding.sendButton.setOnClickListener(AuthClickListener(this, 2))

        ownerCheckViewModel.value.owner.observe(this, NftSendCheckStatusObserver(this, verifyPinLauncher))
        nftSendCheckViewModel.walletBalance.observe(this, MultiCaseResourceObserver(this, 2))
        nftSendCheckViewModel.transferHistory.observe(this, TransactionResultObserver(this, 2))
        // Called last, after the observers are attached. onCreate runs again when the activity is
        // recreated, and the retained view model then loads and estimates the fee again.
        nftSendCheckViewModel.load(myAddress, toAddress, nft)
    }
}
