/*
 * Backs the wallet screen. At construction it reads the wallet address from KeyManager, then
 * exposes the native balance, the latest transfer history and a server token list as LiveData.
 * Posting an Event to balanceResult, or calling requestTokenList, makes a switchMap issue a fresh
 * repository request. getTokenBalance also collects each listed token's balance flow through
 * TokenBalanceCollector, which stores the formatted amounts through tokensRepository.
 */
package com.torsaren.wemixwallet.fragment

import android.app.Application
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.bumptech.glide.Glide
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.Token
import com.torsaren.wemixwallet.data.model.TokenList
import com.torsaren.wemixwallet.data.model.TransferHistory
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.TokensRepository
import com.torsaren.wemixwallet.data.source.TransferHistoryRepository
import com.torsaren.wemixwallet.data.source.Web3jRepository
import com.torsaren.wemixwallet.data.source.local.prefs.AppPreference

import java.math.BigInteger
import java.util.ArrayList

import app.wallet.KeyManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import app.event.Event

class WalletViewModel(
    application: Application,
    val prefs: AppPreference,
    val web3jRepository: Web3jRepository,
    val tokensRepository: TokensRepository,
    val contractRepository: ContractRepository,
    repository: TransferHistoryRepository

) : AndroidViewModel(application) {

    companion object {
        /**
         * requireAll means data binding only uses this adapter when a view sets both imageUrl and
         * placeHolder.
         */
        @JvmStatic
        @BindingAdapter(value = ["imageUrl", "placeHolder"], requireAll = true)
        fun loadImage(view: ImageView, url: String, placeHolder: Drawable) {
            if (url.isNotEmpty()) {
                Glide.with(view.context).load(url).into(view)
            } else {
                view.setImageDrawable(placeHolder)
            }
        }
    }

    var address = ""
    val balanceResult: MutableLiveData<Event<Unit>> =  MutableLiveData()
    val balanceLiveData: LiveData<Resource<BigInteger>?>
    val transferHistory: LiveData<TransferHistory>

    private val _tokenList = MutableLiveData<List<Token>>()
    val tokenList: MutableLiveData<List<Token>> = _tokenList

    val detailTokenEvent = MutableLiveData<Event<Token>>()

    private val _tokenResult = MutableLiveData<Event<Token>>()
    val tokenBalanceResult: LiveData<Event<Token>> = _tokenResult

    val prefEnabled = prefs.isEnabled()
    private var _tokenListRequest : MutableLiveData<Event<Unit>> = MutableLiveData()
    var tokenListResult :  LiveData<Resource<TokenList?>>

    /**
     * A new Event each call makes the switchMap on tokenListResult fetch the list from the server
     * again.
     */
    fun requestTokenList() {
        _tokenListRequest.value = Event(Unit)
    }

    fun getTokenBalance() {
        // Re-posting the event makes balanceLiveData's switchMap request the wallet balance again.
        balanceResult.value = Event(Unit)
        // This scope is created here, not taken from viewModelScope, so clearing the ViewModel
        // does not cancel the loop.
        CoroutineScope(Dispatchers.Default).launch {
            val tokens = _tokenList.value ?: return@launch
            // Each token's flow is collected to its end before the next token starts, so the
            // balances update one after another.
            for (token in tokens) {
                contractRepository.getTokenBalance(token.contract)
                    .collect(TokenBalanceCollector(this@WalletViewModel, token))
            }
        }
    }

    /**
     * Inserts the token on the IO dispatcher and then saves in preferences whether the insert was
     * cancelled or finished.
     */
    suspend fun refreshTokenBalances(token: Token){
        CoroutineScope(Dispatchers.IO).async { tokensRepository.insertToken(Resource.success(token)) }.let {
            // join waits until the job reaches a final state and does not rethrow its failure.
            it.join()
            // Store whether the job ended cancelled or completed normally
            var pending = true
            // After join the job counts as completed even when cancelled, so the loop ends on its
            // first pass. A failed insert also reports isCancelled and stores false.
            while (pending) {
                if(it.isCancelled) {
                    prefs.setEnabled(false)
                } else {
                    if (!it.isCompleted) continue
                    prefs.setEnabled(true)
                }
                pending = false
            }
        }
    }

    init {
        val context = getApplication<Application>().applicationContext
        // The !! throws if KeyManager has no instance, so the ViewModel cannot be built without
        // one.
        address = KeyManager.getInstance()!!.getAddress(context).toString()
        // Because balanceResult has a value before the switchMap is set up, the balance is fetched
        // as soon as balanceLiveData gains an active observer.
        balanceResult.value = Event(Unit)
        balanceLiveData = balanceResult.switchMap {
            web3jRepository.getWalletBalance(address)
        }
        transferHistory = repository.getLatestTransferHistory()
        // Starting with an empty list means getTokenBalance does nothing until a token list is
        // set.
        _tokenList.value = ArrayList()
        // _tokenListRequest starts with no value, so no server request is made until
        // requestTokenList is called.
        tokenListResult = _tokenListRequest.switchMap {
            tokensRepository.getTokenListFromServer().asLiveData()
        }
    }
}
