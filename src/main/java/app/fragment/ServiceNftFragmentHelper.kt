package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.authverify.FragmentObserver
import app.authverify.MultiCaseResourceObserver
import app.authverify.ResourceStateObserver
import app.authverify.ViewClickHandler
import app.databinding.WalletHomeBinding
import app.di.AppExecutors
import app.event.Event
import app.event.EventObserver
import app.handlers.ActionClickListener2
import app.handlers.ActivityResultHandler2
import app.token.ui.TokenActionClickListener
import app.token.ui.TransferActionClickListener
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.activity.QRCodeScanActivity
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.Token
import com.torsaren.wemixwallet.fragment.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listadapter.TokenItemAdapter

/**
 * The token tab (layout fragment_wallet): the coin's balance, the stored tokens with their
 * balances, and the buttons to refresh, scan, receive, add a token and send the coin. The first
 * time, the server's token list is read from the chain and stored.
 */
class ServiceNftFragmentHelper : HiltSecondFragment() {

    /** Set by the fragment component (WalletComponent). */
    lateinit var appExecutors: AppExecutors
    lateinit var viewBinding: WalletHomeBinding
    val walletViewModel: WalletViewModel by viewModels()
    /** The QR scan of a service request (QRCodeScanActivity mode 1); its link opens the request. */
    private val scanLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler2(this, 2))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.setViewModel(walletViewModel)
        viewBinding.tokenList.adapter = TokenItemAdapter(appExecutors, walletViewModel)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.ivRefresh.setOnClickListener(ViewClickHandler(this, 3))
        viewBinding.ivScan.setOnClickListener { scanLauncher.launch(QRCodeScanActivity.scanIntent(requireActivity(), 1)) }
        viewBinding.ivQr.setOnClickListener(TransferActionClickListener(this, 4))
        viewBinding.btnTokenAdd.setOnClickListener(TokenActionClickListener(this, 3))
        viewBinding.sendCoinText.setOnClickListener(ActionClickListener2(this, 6))
        // The coin's detail: a token whose contract is the wallet address, so its balance is the
        // address's coin balance and its history is every transfer.
        viewBinding.wemixCardView.setOnClickListener {
            walletViewModel.detailTokenEvent.value =
                Event(Token(null, walletViewModel.address, "WEMIX", "WEMIX", "18", "0", "", ""))
        }

        walletViewModel.balanceLiveData.observe(viewLifecycleOwner, ResourceStateObserver(this, 3))
        walletViewModel.tokensRepository.getTokens.asLiveData()
            .observe(viewLifecycleOwner, MultiCaseResourceObserver(this, 3))
        // The latest transfer: one still pending since an earlier run is looked up again.
        walletViewModel.transferHistory.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        walletViewModel.detailTokenEvent.observe(viewLifecycleOwner, EventObserver { token ->
            startActivity(TokenDetailActivity.createIntent(requireContext(), token, walletViewModel.address))
        })
        // Each token of the server's list that is not stored yet is read from the chain and stored.
        walletViewModel.tokenListResult.observe(viewLifecycleOwner) { result ->
            val tokenList = result.data
            if (result.status == Status.SUCCESS && tokenList != null) {
                lifecycleScope.launch(Dispatchers.IO) { TokenInfoLoader(tokenList, walletViewModel).load() }
            }
        }
        if (!walletViewModel.prefEnabled) {
            walletViewModel.requestTokenList()
        }
    }
}
