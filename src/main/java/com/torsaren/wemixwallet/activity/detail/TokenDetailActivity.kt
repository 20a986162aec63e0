/*
 * Rebuilds the token from the JSON that createIntent wrote, binds it to the layout and hands it to
 * TokenDetailViewModel. The view model's token, balance and transfer-history LiveData are observed
 * by app.authverify observers, each chosen by a kind number. A balance load starts on create and
 * again on each pull-to-refresh. The send button launches TransferActivity with this token's
 * details, and its result goes to ActivityResultHandler2 with kind 1.
 */
package com.torsaren.wemixwallet.activity.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.authverify.AuthServiceObserver
import app.authverify.ContractStateObserver
import app.authverify.TransactionResultObserver
import app.databinding.TokenDetailBinding
import app.di.AppExecutors
import app.handlers.ActionClickListener2
import app.handlers.ActivityResultHandler2
import app.token.ui.HiltBaseActivity
import app.token.ui.TokenActionClickListener
import app.token.ui.TransferActionClickListener
import app.token.ui.TransferHistoryAdapter
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.activity.transfer.TransferActivity
import com.torsaren.wemixwallet.data.model.Token
import util.JsonHolder

/**
 * One token's screen (layout activity_token_detail): its balance from the chain and its stored
 * transfers, with buttons to receive, send and open the wallet's explorer page. The coin's screen
 * is the same for a token whose symbol is "WEMIX" and whose contract is the wallet address.
 */
class TokenDetailActivity : HiltBaseActivity() {

    /** Set by the activity component (WalletComponent). */
    lateinit var appExecutors: AppExecutors
    /**
     * The lateinit fields are set in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TokenDetailBinding
    lateinit var token: Token
    lateinit var myAddress: String
    /**
     * Scoped to this activity and created on first access.
     */
    private val viewModel: TokenDetailViewModel by viewModels()
    // The send screen; a finished send (or a PIN error) closes this screen too.
    private val transferLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler2(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        token = JsonHolder.gson.fromJson(intent.getStringExtra(EXTRA_TOKEN), Token::class.java)
        // A missing address becomes "" rather than null.
        myAddress = intent.getStringExtra(EXTRA_ADDRESS).orEmpty()
        // The binding exists only after setContentView, so every later binding call depends on
        // this order.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_token_detail)
        // Needed for LiveData expressions in the layout to update.
        binding.lifecycleOwner = this
        binding.setToken(token)
        binding.setViewModel(viewModel)
        // appExecutors must already be injected here, since a lateinit that is read unset throws.
        binding.historyList.adapter = TransferHistoryAdapter(appExecutors, viewModel, false)

        binding.backButton.setOnClickListener(TransferActionClickListener(this, 0))
        binding.qrButton.setOnClickListener(TokenActionClickListener(this, 0))
        binding.tvShowExplorer.setOnClickListener(ActionClickListener2(this, 2))
        binding.transferButton.setOnClickListener {
            // Passes the wallet address, the contract, the shown name and symbol (both with true)
            // and the token's decimals.
            transferLauncher.launch(TransferActivity.createIntent(this, myAddress, token.contract,
                token.getDisplayName(true), token.getDisplaySymbol(true), token.decimal))
        }
        // A refresh reloads only the balance.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadBalance() }

        viewModel.token.observe(this, TransactionResultObserver(this, 1))
        viewModel.balance.observe(this, ContractStateObserver(this, 1))
        viewModel.transferHistories.observe(this, AuthServiceObserver(this, 3))
        // The token is set after the observers are registered and before the first load.
        viewModel.tokenLiveData.value = token
        viewModel.loadBalance()
    }

    companion object {
        /**
         * One set of keys is shared by createIntent and onCreate, so the extras written and read
         * always match.
         */
        private const val EXTRA_TOKEN = "token"
        private const val EXTRA_ADDRESS = "address"

        /**
         * JvmStatic lets Java callers write TokenDetailActivity.createIntent without going through
         * Companion.
         */
        @JvmStatic
        fun createIntent(context: Context, token: Token, myAddress: String): Intent =
            Intent(context, TokenDetailActivity::class.java)
                .putExtra(EXTRA_TOKEN, JsonHolder.gson.toJson(token))
                .putExtra(EXTRA_ADDRESS, myAddress)
    }
}
