/*
 * Shows a paged NFT list: the layout is bound to nftViewModel, and loadNftList feeds pages from
 * the repository's testPaging flow into an NftSectionAdapter, then asks the view model to reload
 * the NFT count. The list loads once when the view is created and again on each owner-check event
 * from tokenAddViewModel. That view model is scoped to the host activity, so another screen in
 * that activity can raise the event; walletViewModel and nftViewModel belong to this fragment
 * alone. viewBinding is assigned in onCreateView and must exist before onViewCreated uses it.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.authverify.ServiceContractObserver
import app.authverify.ServiceFragmentObserver2
import app.databinding.NftFragmentBinding
import app.handlers.ToolbarClickHandler
import app.log.AppLog
import app.di.AppExecutors
import app.token.ui.TransferActionClickListener
import com.torsaren.wemixwallet.fragment.NftViewModel
import com.torsaren.wemixwallet.fragment.WalletViewModel
import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel
import app.event.EventObserver
import listadapter.NftSectionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NftDetailFragment : HiltFragment() {
    lateinit var viewBinding: NftFragmentBinding
    val walletViewModel: WalletViewModel by viewModels()
    private val tokenAddViewModel: TokenAddViewModel by activityViewModels()
    val nftViewModel: NftViewModel by viewModels()
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var appExecutors: AppExecutors
    /**
     * Holds the running page collector so the next loadNftList call can cancel it first; it is
     * null until the first load.
     */
    private var nftListJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = NftFragmentBinding.inflate(inflater, container, false).apply {
            // Lets LiveData expressions in the layout update while this view is alive and stop
            // when it is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setNftViewModel(this@NftDetailFragment.nftViewModel)
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewBinding.addButton.setOnClickListener(TransferActionClickListener(this, 3))

        val nftSectionAdapter = NftSectionAdapter(nftViewModel)
        viewBinding.nftList.adapter = nftSectionAdapter

        //시작할 때 데이터를 가져온다.
        loadNftList(nftSectionAdapter)

        // The result callback gets the same adapter instance that the list uses.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            NftResultCallback(this, nftSectionAdapter))

        nftViewModel.nftResultLive.observe(viewLifecycleOwner, ServiceFragmentObserver2(this, 2))

        // Each owner-check event restarts the page collector and requests a fresh count.
        tokenAddViewModel.ownerCheckEvents.observe(viewLifecycleOwner, EventObserver {
            loadNftList(nftSectionAdapter)
            nftViewModel.reloadNftCount()
            AppLog.instance.log("NFT가 성공적으로 추가됐습니다.")
        })
        nftViewModel.allCountLive.observe(viewLifecycleOwner, ServiceContractObserver(this, 1))

        viewBinding.qrButton.setOnClickListener(ToolbarClickHandler(this, 4))
    }

    /**
     * Each call cancels the previous collector and launches a new one in lifecycleScope,
     * not tied to the view lifecycle.
     */
    fun loadNftList(nftSectionAdapter: NftSectionAdapter) {
        // 페이지 목록을 수집해 어댑터에 전달한다.
        nftListJob?.cancel()
        nftListJob = lifecycleScope.launch(Dispatchers.IO) {
            // collectLatest drops work on an older page as soon as a newer one is emitted.
            nftViewModel.tokensRepository.testPaging().collectLatest{
                nftSectionAdapter.submitData(it)
            }
        }
        // launch returns at once, so this count reload starts before any page arrives.
        nftViewModel.reloadNftCount()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
