/*
 * Checks, under Robolectric and against the chain node named by the wallet.chain.url system
 * property, how a coin send is priced and how far the max input fills the amount. A wallet key is
 * stored before each test. Each test builds its repository over its own in-memory Room database.
 * The view model tests launch loadTokenInfo on IO, wait on the main looper until the fee and the
 * balance text appear, and only then call updateMaxInput. Expected values are read from the node
 * directly, so they follow whatever state the chain holds.
 */
package com.torsaren.wemixwallet.activity.transfer

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.wallet.KeyManager
import com.torsaren.wemixwallet.data.KeyDataVo
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.TransactionType
import com.torsaren.wemixwallet.data.source.Web3jRepository
import com.torsaren.wemixwallet.data.source.local.db.AppDatabase
import com.torsaren.wemixwallet.data.source.remote.NftIpfsService
import com.torsaren.wemixwallet.util.contract.TokenContract
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService
import org.web3j.tx.ReadonlyTransactionManager
import org.web3j.tx.gas.DefaultGasProvider
import retrofit2.Retrofit

/**
 * The rules a send rests on, against the chain stand-in: the fee (max fee from the base fee and
 * the tip) and the most that can be sent (balance less the fee for the coin, the whole balance for
 * a token).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferRulesTest {
    /**
     * Sender address: set as the view model's sender and used for every balance and nonce lookup
     * on the node.
     */
    private val wallet = "0xd7b08996b30dd42acc933cd95a74d62ebffa7120"
    /**
     * Token contract: set as tokenAddress in the token test and read with TokenContract for the
     * expected balance.
     */
    private val tst = "0x81d53c3ab28492da3f7ab2c6bde307cef595d83d"
    /**
     * Recipient passed to the estimate and typed into the view model's recipient input.
     */
    private val other = "0x00000000000000000000000000000000000000a1"
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * One Web3j client serves both the repositories under test and the assertions, so both read
     * the same node.
     */
    private val web3j: Web3j = Web3j.build(HttpService(System.getProperty("wallet.chain.url")))

    /**
     * Runs before each test so that KeyManager, which both repositories receive, holds a key for
     * the sender.
     */
    @Before
    fun storeWallet() {
        KeyManager.getInstance().saveKeyData(context,
            KeyDataVo("d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72", null, wallet))
    }

    private fun web3jRepository(): Web3jRepository {
        // A new in-memory database on each call, so transfer history from one test cannot reach
        // another. Main-thread queries are allowed so DAO calls on the test thread pass Room's
        // thread check.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        return Web3jRepository(KeyManager.getInstance(), context, web3j, db.transferHistoryDao())
    }

    /**
     * Fills the view model as the screen would: sender, symbol, 18 decimals and recipient.
     * tokenAddress is set only when a contract is given, so a null contract means the coin.
     */
    private fun viewModel(symbol: String, contract: String?): TransferViewModel {
        // Built without converter factories; here it only goes into ContractRepository's
        // constructor.
        val ipfs = Retrofit.Builder().baseUrl(System.getProperty("wallet.ipfs.url")).build().create(NftIpfsService::class.java)
        return TransferViewModel(web3jRepository(), ContractRepository(web3j, ipfs, KeyManager.getInstance(), context)).apply {
            senderAddress.value = wallet
            contract?.let { tokenAddress.value = it }
            tokenSymbol.value = symbol
            decimals.value = "18"
            recipientInput.value = other
        }
    }

    /** Runs the main looper until the value is there (the view model posts from IO). */
    private fun <T> await(value: () -> T?): T {
        // Up to 600 rounds of 50 ms, about 30 s in all. Each round drains the posted main-looper
        // tasks and then returns the first non-null value.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        // fail throws, so the throw below is never reached; it lets the function type-check as
        // returning T.
        fail("no value in 30 s")
        throw AssertionError()
    }

    @Test
    fun theMaxFeeIsTenBaseFeesPlusTheTipAndTheFeeIsItTimesTheGas() {
        // estimateGasLimitAndFee returns a flow, and single() fails unless it emits exactly one
        // value.
        val estimate = runBlocking {
            web3jRepository().estimateGasLimitAndFee(TransactionType.COIN, other, wallet, null, BigInteger.TEN, null, null).single()
        }
        // Base fee of the latest block, read with one block of history and no reward percentiles.
        // The equality below holds only if the base fee has not moved since the estimate.
        val baseFee = web3j.ethFeeHistory(1, DefaultBlockParameterName.LATEST, emptyList()).send().feeHistory.baseFeePerGas.first()
        val tip = web3j.ethMaxPriorityFeePerGas().send().maxPriorityFeePerGas

        assertEquals(Status.SUCCESS, estimate.status)
        val fee = estimate.data!!
        assertEquals(tip, fee.maxPriorityFeePerGas)
        // For example, a base fee of 1 gwei and a tip of 2 gwei give a max fee of 10 × 1 + 2 = 12
        // gwei per gas.
        assertEquals(baseFee.multiply(BigInteger.TEN).add(tip), fee.maxFeePerGas)
        // 21000 is the gas of a plain value transfer. The total is the max fee times this limit,
        // e.g. 12 gwei × 21000 = 252000 gwei.
        assertEquals(BigInteger.valueOf(21000), fee.gasLimit)
        assertEquals(fee.maxFeePerGas.multiply(fee.gasLimit), fee.calculateTotalFee())
        // The nonce must equal the sender's transaction count at the latest block, which is the
        // next nonce to use.
        assertEquals(web3j.ethGetTransactionCount(wallet, DefaultBlockParameterName.LATEST).send().transactionCount, fee.nonce)
    }

    /**
     * Order matters: the fee and a non-empty balance text must both exist before updateMaxInput
     * runs. An empty text is mapped to null so that await keeps waiting.
     */
    private fun maximumOf(viewModel: TransferViewModel): String {
        // Launched on IO in the view model's own scope; its results reach the LiveData through the
        // main looper that await drains.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadTokenInfo() }
        await { viewModel.gasFeeValueLive.value }
        await { viewModel.amountText.value?.ifEmpty { null } }
        viewModel.updateMaxInput()
        return await { viewModel.amountInput.value }
    }

    @Test
    fun theCoinsMaximumIsTheBalanceLessTheFee() {
        val viewModel = viewModel("WEMIX", null)
        val maximum = maximumOf(viewModel)

        val balance = web3j.ethGetBalance(wallet, DefaultBlockParameterName.LATEST).send().balance
        // Coin maximum: balance minus fee in wei, formatted with 18 decimals.
        val expected = viewModel.formatWei(balance.subtract(viewModel.gasFeeValueLive.value!!), "18")
        assertEquals(expected, maximum)
        // The available balance shown must match the maximum.
        assertEquals(expected, viewModel.availableBalanceLive.value)
    }

    @Test
    fun aTokensMaximumIsItsWholeBalance() {
        val viewModel = viewModel("TST", tst)
        val maximum = maximumOf(viewModel)

        // Read-only manager: balanceOf is a call, so nothing is signed or paid. The token's
        // maximum is its full balance, not reduced by the fee.
        val token = TokenContract(tst, web3j, ReadonlyTransactionManager(web3j, wallet), DefaultGasProvider())
        val expected = viewModel.formatWei(token.balanceOf(wallet).send(), "18")
        assertEquals(expected, maximum)
        assertEquals(expected, viewModel.availableBalanceLive.value)
    }
}
