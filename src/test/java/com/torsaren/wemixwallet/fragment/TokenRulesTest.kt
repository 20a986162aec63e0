/*
 * Checks the token rules under Robolectric against servers named by system properties: the chain
 * node, the token list server and an IPFS endpoint. setUp stores the wallet key and builds a
 * file-backed Room database, a Web3j client and the two repositories; tearDown closes the database
 * and the client. One test requests the token list through WalletViewModel and lets
 * TokenInfoLoader store it. It then checks that repeated loads add no rows and keep a changed
 * balance. The other test feeds addresses to TokenAddViewModel and expects it to accept only the
 * token contract.
 */
package com.torsaren.wemixwallet.fragment

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.adapter.CallAdapterFactory
import app.binding.BalanceBindings
import app.event.Event
import app.fragment.TokenInfoLoader
import app.network.ClientFactory
import app.wallet.KeyManager
import com.torsaren.wemixwallet.data.KeyDataVo
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.Token
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.TokensRepository
import com.torsaren.wemixwallet.data.source.TransferHistoryRepository
import com.torsaren.wemixwallet.data.source.Web3jRepository
import com.torsaren.wemixwallet.data.source.local.db.AppDatabase
import com.torsaren.wemixwallet.data.source.local.prefs.AppPreference
import com.torsaren.wemixwallet.data.source.remote.NftIpfsService
import com.torsaren.wemixwallet.data.source.remote.TokenListApiService
import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.synovel.ScalarConverterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The token rules against the stand-ins: the server's token list is merged into Room (a token is
 * read from the chain and stored once, a stored one is left as it is), and a contract address that
 * is no token is refused when a token is added.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var web3j: Web3j
    /**
     * Both repositories are rebuilt in setUp, so each test starts with fresh objects.
     */
    private lateinit var tokensRepository: TokensRepository
    private lateinit var contractRepository: ContractRepository

    /**
     * Shared Retrofit setup for both services. Retrofit tries converter factories in the order
     * they are added, so the scalar converter is tried before Gson. The base URL property must be
     * set, or !! throws.
     */
    private fun retrofit(property: String): Retrofit = Retrofit.Builder()
        .addConverterFactory(ScalarConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CallAdapterFactory())
        .baseUrl(System.getProperty(property)!!)
        .client(ClientFactory.create())
        .build()

    @Before
    fun setUp() {
        KeyManager.getInstance().saveKeyData(app, KeyDataVo(KEY, null, WALLET))
        // A named database file rather than an in-memory one, with no main-thread queries allowed;
        // it is closed in tearDown.
        db = Room.databaseBuilder(app, AppDatabase::class.java, "wemix_wallet.db").build()
        // Web3j over the client that ClientFactory builds; false turns off HttpService's
        // raw-response mode.
        web3j = Web3j.build(HttpService(System.getProperty("wallet.chain.url"), ClientFactory.create(), false))
        tokensRepository = TokensRepository(db.tokenDao(), retrofit("wallet.tokenlist.url").create(TokenListApiService::class.java))
        contractRepository = ContractRepository(web3j, retrofit("wallet.ipfs.url").create(NftIpfsService::class.java),
            KeyManager.getInstance(), app)
    }

    @After
    fun tearDown() {
        db.close()
        web3j.shutdown()
    }

    /** Runs the main looper until the LiveData holds a value that [done] accepts. */
    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        // A null value counts as not there yet. The loop drains the main looper every 20 ms for up
        // to 30 s, and check throws with the last value seen when time runs out.
        var last: T? = null
        val observer = Observer<T> { last = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 30_000
        while (last == null || !done(last!!)) {
            check(System.currentTimeMillis() < end) { "no value in time: $last" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        removeObserver(observer)
        return last!!
    }

    @Test
    fun theServersTokenListIsStoredOnceAndAStoredTokenIsKept() = runBlocking {
        val prefs = AppPreference(app.getSharedPreferences("token_rules", 0))
        val viewModel = WalletViewModel(app, prefs, Web3jRepository(KeyManager.getInstance(), app, web3j, db.transferHistoryDao()),
            tokensRepository, contractRepository, TransferHistoryRepository(db.transferHistoryDao()))
        viewModel.requestTokenList()
        // The wait passes over LOADING values and stops at the first other status; data!! then
        // throws if no list came back.
        val tokenList = viewModel.tokenListResult.await { it.status != Status.LOADING }.data!!
        // The list must hold just the TST contract. Addresses are compared in lower case, so the
        // letter case in the reply does not matter.
        assertEquals(listOf(TST), tokenList.map { it.contract.lowercase() })

        // Loading the same list twice must still leave one stored row for the contract.
        TokenInfoLoader(tokenList, viewModel).load()
        TokenInfoLoader(tokenList, viewModel).load()

        val stored = tokensRepository.getTokens.first()
        assertEquals(listOf(TST), stored.map { it.contract.lowercase() })
        // Raw balance in wei from the chain; the stored balance must be this value formatted with
        // 18 decimals.
        val raw = contractRepository.getTokenMyBalance(TST).toList().single().data!!
        assertEquals(listOf("Test Token", "TST", "18", BalanceBindings.INSTANCE.formatWei(raw, "18")),
            stored[0].let { listOf(it.name, it.symbols, it.decimal, it.balance) })
        assertTrue(prefs.isEnabled())

        // A token that the wallet already lists is left as it is when the list comes again.
        withContext(Dispatchers.IO) { db.tokenDao().updateTokenBalance(stored[0].contract, "7") }
        TokenInfoLoader(tokenList, viewModel).load()
        // The third load must not overwrite the stored balance, so the hand-set 7 remains.
        assertEquals(listOf("7"), tokensRepository.getTokens.first().map { it.balance })
    }

    @Test
    fun aContractAddressThatIsNoTokenIsRefused() {
        val viewModel = TokenAddViewModel(app, contractRepository, tokensRepository, app, KeyManager.getInstance())
        fun lookUp(address: String): Resource<Token> {
            viewModel.contractAddressQuery.value = Event(address)
            // Waits past LOADING on the tokenInfo event for the address just sent, and returns its
            // content.
            return viewModel.tokenInfo.await { it.content.status != Status.LOADING }.content
        }

        // The wallet address and the NFT contract must both give ERROR. Only the token contract
        // gives SUCCESS, with its name, symbol and decimals.
        assertEquals(Status.ERROR, lookUp(WALLET).status)
        assertEquals(Status.ERROR, lookUp(NFT).status)
        val token = lookUp(TST)
        assertEquals(Status.SUCCESS, token.status)
        assertEquals(listOf("Test Token", "TST", "18"), token.data!!.let { listOf(it.name, it.symbols, it.decimal) })
    }

    companion object {
        const val KEY = "d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72"
        const val WALLET = "0xd7b08996b30dd42acc933cd95a74d62ebffa7120"
        const val TST = "0x81d53c3ab28492da3f7ab2c6bde307cef595d83d"
        /**
         * Contract used as the second non-token case in the add test.
         */
        const val NFT = "0x59d4a52275f1f8942cca3af511114bebaa232bab"
    }
}
