package com.torsaren.wemixwallet.activity.nft

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.authverify.AuthClickListener
import app.authverify.FragmentObserver
import app.databinding.IconTextBinding
import app.handlers.ActionClickListener2
import app.nft.hilt.NftDetailSendClickListener
import app.nft.hilt.NftDetailViewHiltActivity
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.data.model.Nft
import util.JsonHolder

/**
 * One NFT of the list: its image and title from the metadata, its collection, token id and
 * contract. Opening it checks that the wallet still owns the NFT; the send button leads to
 * NftSendActivity.
 */
class NftDetailViewActivity : NftDetailViewHiltActivity() {
    lateinit var viewBinding: IconTextBinding

    @JvmField
    val myAddress = MutableLiveData<String>()

    val ownerCheckViewModel: OwnerCheckViewModel by viewModels()

    val nft: Nft by lazy {
        JsonHolder.gson.fromJson(intent.getStringExtra("key_nft_data"), Nft::class.java)
    }

    /** A sent NFT (RESULT_OK) goes back to the list with its id, so that the list drops it. */
    private val nftSendActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    setResult(RESULT_OK, Intent().putExtra("intent_nft_id", nft.id))
                    finish()
                }
                100 -> {
                    setResult(100)
                    finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_nft_detail_view)
        viewBinding.lifecycleOwner = this
        myAddress.value = intent.getStringExtra("key_my_address")

        viewBinding.setTitle(nft.metadata)
        viewBinding.labelView.text = intent.getStringExtra("key_nft_collect_title")
        viewBinding.badgeView.text = nft.tokenId
        viewBinding.subtitleView.text = nft.contract

        viewBinding.closeButton.setOnClickListener(AuthClickListener(this, 1))
        viewBinding.subtitleView.setOnClickListener(ActionClickListener2(this, 3))
        viewBinding.actionButton.setOnClickListener(NftDetailSendClickListener(this, nftSendActivityLauncher))

        ownerCheckViewModel.owner.observe(this, FragmentObserver(this, 3))
        ownerCheckViewModel.setOwner(nft.contract, nft.tokenId)
    }
}
