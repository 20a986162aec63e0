package com.torsaren.wemixwallet.activity.transfer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.WalletBaseApplication
import app.di.WalletComponent
import app.fragment.ServiceNftFragmentHelper
import app.security.PinSecuredActivity
import app.transfer.ui.CheckTransferDialog
import app.transfer.ui.TransferResultBottomSheet
import app.wallet.KeyManager
import com.torsaren.wemixwallet.activity.MainActivity
import com.torsaren.wemixwallet.data.KeyDataVo
import com.torsaren.wemixwallet.data.model.TransferHistory
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService

/**
 * Sending from the wallet, as the user does it from the token tab or a token's detail: the
 * recipient and amount, the fee estimated on the chain stand-in, the check sheet and the PIN, the
 * signed transaction sent, the result sheet with its explorer link and the history row in Room.
 */
@RunWith(RobolectricTestRunner::class)
class TransferActivityTest {
    private val wallet = "0xd7b08996b30dd42acc933cd95a74d62ebffa7120"
    private val app: WalletBaseApplication = ApplicationProvider.getApplicationContext()
    private val web3j: Web3j = Web3j.build(HttpService(System.getProperty("wallet.chain.url")))

    @Before
    fun storeWalletAndPin() {
        KeyManager.getInstance().saveKeyData(app,
            KeyDataVo("d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72", null, wallet))
        PinSecuredActivity.COMPANION.getSecurePrefs(app).edit().putString("pin_code", "123456").commit()
    }

    private fun <T> await(what: String, value: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        fail("waited 30 s for $what")
        throw AssertionError()
    }

    private fun coinBalance(address: String): BigInteger =
        web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST).send().balance

    private fun history(): List<TransferHistory> = runBlocking {
        (app.generatedComponent() as WalletComponent).transferHistoryDaoProvider.get().getAllTransferHistories().first()
    }

    /** The send screen that the token tab's send button opens. */
    private fun openSendFromTokenTab(): TransferActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ServiceNftFragmentHelper>().single()
        tab.viewBinding.sendCoinText.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
    }

    /** Fills the form, ticks the notice, sends, confirms the check sheet and enters the PIN. */
    private fun send(transfer: TransferActivity, to: String, amount: String) {
        await("the balance") { transfer.viewModel.coinBalanceLive.value }
        transfer.binding.toAddressInput.setText(to)
        transfer.binding.addressEdit.setText(amount)
        await("the fee for the amount") { transfer.viewModel.amountText.value?.ifEmpty { null } }
        transfer.binding.pasteImage.performClick()
        transfer.binding.sendButton.performClick()
        val check = await("the check sheet") {
            transfer.supportFragmentManager.findFragmentByTag("CheckTransfer") as CheckTransferDialog?
        }
        assertEquals(to, check.binding.label.text.toString())
        check.binding.okButton.performClick()
        val pin = shadowOf(transfer).nextStartedActivityForResult
        shadowOf(transfer).receiveResult(pin.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun sendingTheCoinMovesItOnTheChainAndRecordsIt() {
        val to = "0x00000000000000000000000000000000000000c1"
        val transfer = openSendFromTokenTab()
        val before = coinBalance(wallet)

        send(transfer, to, "0.5")
        val result = await("the result sheet") {
            transfer.supportFragmentManager.fragments.filterIsInstance<TransferResultBottomSheet>().firstOrNull()
        }

        val hash = result.binding.timeText.text.toString()
        val receipt = web3j.ethGetTransactionReceipt(hash).send().transactionReceipt.get()
        val fee = receipt.gasUsed.multiply(BigInteger(receipt.effectiveGasPrice.removePrefix("0x"), 16))
        val half = BigDecimal("0.5").movePointRight(18).toBigInteger()
        assertEquals(half, coinBalance(to))
        assertEquals(before.subtract(half).subtract(fee), coinBalance(wallet))
        val row = history().single { it.transactionHash == hash }
        assertEquals(listOf("WEMIX", wallet, to, "0.5", "0x1", ""),
            listOf(row.symbol, row.from, row.to, row.amount, row.status, row.contractAddress))

        result.binding.timeText.performClick()
        assertEquals(Uri.parse("https://tx-explorer.example/txs/$hash"), shadowOf(transfer).nextStartedActivity.data)
        result.binding.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(transfer.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).resultCode)
    }
}
