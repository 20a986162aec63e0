/*
 * Runs the send flow through the real screens against the chain node at wallet.chain.url. Before
 * each test, storeWalletAndPin writes the key and a PIN. startMain and openSendFromTokenTab reach
 * TransferActivity through the launcher and the token tab, and send fills the form, confirms the
 * check sheet and answers the PIN screen with RESULT_OK. Each test then reads balances and
 * receipts straight from the node and history rows from the DAO, and compares them with what the
 * screens showed. Waits go through await, which pumps the main looper, and awaitEstimates, which
 * watches the view model's coroutine jobs.
 */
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
import com.torsaren.wemixwallet.AppLaunch
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.activity.MainActivity
import com.torsaren.wemixwallet.activity.QRCodeScanActivity
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity
import com.torsaren.wemixwallet.util.contract.TokenContract
import com.torsaren.wemixwallet.data.KeyDataVo
import com.torsaren.wemixwallet.data.model.TransferHistory
import java.math.BigDecimal
import java.math.BigInteger
import java.time.Duration
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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
import org.robolectric.shadows.ShadowToast
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService
import org.web3j.tx.ReadonlyTransactionManager
import org.web3j.tx.gas.DefaultGasProvider
import org.web3j.utils.Numeric

/**
 * Sending from the wallet, as the user does it from the token tab or a token's detail: the
 * recipient and amount, the fee estimated on the chain stand-in, the check sheet and the PIN, the
 * signed transaction sent, the result sheet with its explorer link and the history row in Room.
 */
@RunWith(RobolectricTestRunner::class)
class TransferActivityTest {
    /**
     * The same key, wallet and token contract (tst) as the service-request helpers. Every test
     * here moves or reads this wallet's balances on the node.
     */
    private val key = "d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72"
    private val wallet = "0xd7b08996b30dd42acc933cd95a74d62ebffa7120"
    private val tst = "0x81d53c3ab28492da3f7ab2c6bde307cef595d83d"
    private val app: WalletBaseApplication = ApplicationProvider.getApplicationContext()
    private val web3j: Web3j = Web3j.build(HttpService(System.getProperty("wallet.chain.url")))

    /**
     * The key and PIN must be stored before any screen starts. commit writes the PIN
     * synchronously, where apply would write it in the background.
     */
    @Before
    fun storeWalletAndPin() {
        KeyManager.getInstance().saveKeyData(app,
            KeyDataVo(key, null, wallet))
        PinSecuredActivity.COMPANION.getSecurePrefs(app).edit().putString("pin_code", "123456").commit()
    }

    /**
     * Checks after each looper pass and returns the first non-null value; 1200 rounds with a 50 ms
     * sleep give about 60 s. fail is a Java method returning void, so the throw after it is what
     * lets Kotlin see that the function never falls through.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        fail("waited 60 s for $what")
        throw AssertionError()
    }

    /** Waits until the fee estimates that the fields started have all come back. */
    private fun awaitEstimates(transfer: TransferActivity) {
        // The view model scope's Job is the parent of every coroutine launched in that scope. The
        // wait ends once none of its children is active, which is at once if no estimate was
        // started.
        val jobs = transfer.viewModel.viewModelScope.coroutineContext[Job]!!
        await("the fee estimates") { if (jobs.children.none { it.isActive }) Unit else null }
    }

    private fun coinBalance(address: String): BigInteger =
        web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST).send().balance

    private fun tokenBalance(address: String): BigInteger =
        TokenContract(tst, web3j, ReadonlyTransactionManager(web3j, wallet), DefaultGasProvider()).balanceOf(address).send()

    /**
     * The fee paid is gasUsed times effectiveGasPrice, which the receipt holds as a hex string.
     * The receipt must already exist, since get() throws on an empty one.
     */
    private fun feeOf(hash: String): BigInteger {
        val receipt = web3j.ethGetTransactionReceipt(hash).send().transactionReceipt.get()
        return receipt.gasUsed.multiply(Numeric.toBigInt(receipt.effectiveGasPrice))
    }

    /**
     * Reads the rows through the app's own DAO. first() takes the Flow's current list, and
     * runBlocking keeps the test thread waiting for it.
     */
    private fun history(): List<TransferHistory> = runBlocking {
        (app.generatedComponent() as WalletComponent).transferHistoryDaoProvider.get().getAllTransferHistories().first()
    }

    /** The main screen, reached from the launcher with the stored wallet and PIN. */
    private fun startMain(): MainActivity = AppLaunch.follow(AppLaunch.launcherIntent()) as MainActivity

    /**
     * single() fails unless exactly one ServiceNftFragmentHelper is attached.
     */
    private fun tokenTab(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<ServiceNftFragmentHelper>().single()

    /** The send screen that the token tab's send button opens. */
    private fun openSendFromTokenTab(): TransferActivity {
        // The intent the send button started is checked and then started here, because Robolectric
        // does not launch it.
        tokenTab(startMain()).viewBinding.sendCoinText.performClick()
        val intent = AppLaunch.nextStarted()
        assertEquals(TransferActivity::class.java.name, intent.component!!.className)
        return AppLaunch.start(intent, Duration.ZERO) as TransferActivity
    }

    /** Fills the form, ticks the notice, sends, confirms the check sheet and enters the PIN. */
    private fun send(transfer: TransferActivity, to: String, amount: String) {
        // Each field change starts fee estimates, so every step waits for them before the next one
        // acts. The amount goes into addressEdit, and the click on pasteImage is the notice tick;
        // without it the send stops with toast_error_check_notice, as the checks test shows.
        awaitEstimates(transfer)
        transfer.binding.toAddressInput.setText(to)
        awaitEstimates(transfer)
        transfer.binding.addressEdit.setText(amount)
        awaitEstimates(transfer)
        transfer.binding.pasteImage.performClick()
        transfer.binding.sendButton.performClick()
        // A second tap opens no second check sheet.
        transfer.binding.sendButton.performClick()
        val check = await("the check sheet") {
            transfer.supportFragmentManager.findFragmentByTag("CheckTransfer") as CheckTransferDialog?
        }
        // There is exactly one check sheet despite the two taps, and its label shows the
        // recipient.
        assertEquals(1, transfer.supportFragmentManager.fragments.count { it is CheckTransferDialog })
        assertEquals(to, check.binding.label.text.toString())
        check.binding.okButton.performClick()
        // The PIN screen (its own tests enter the PIN) answers that the PIN was right.
        val pin = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(VerifyPinActivity::class.java.name, pin.intent.component!!.className)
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

        // The result sheet shows the transaction hash in timeText. 0.5 moved 18 places right is
        // 500000000000000000 smallest units. The assertion counts on c1 holding nothing before,
        // and the wallet must lose that amount plus the fee.
        val hash = result.binding.timeText.text.toString()
        val half = BigDecimal("0.5").movePointRight(18).toBigInteger()
        assertEquals(half, coinBalance(to))
        assertEquals(before.subtract(half).subtract(feeOf(hash)), coinBalance(wallet))
        val row = history().single { it.transactionHash == hash }
        // The row keeps the amount as typed, status 0x1 as in a successful receipt, and an empty
        // contract address for the coin.
        assertEquals(listOf("WEMIX", wallet, to, "0.5", "0x1", ""),
            listOf(row.symbol, row.from, row.to, row.amount, row.status, row.contractAddress))

        // Tapping the hash opens the explorer page for it, and OK then finishes the screen with
        // RESULT_OK.
        result.binding.timeText.performClick()
        assertEquals(Uri.parse("https://tx-explorer.example/txs/$hash"), shadowOf(transfer).nextStartedActivity.data)
        result.binding.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(transfer.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).resultCode)
    }

    @Test
    fun sendingATokenFromItsDetailMovesItOnTheChainAndRecordsIt() {
        val to = "0x00000000000000000000000000000000000000c2"
        val list = tokenTab(startMain()).viewBinding.tokenList
        // The first token row opens the token's detail, whose transfer button starts
        // TransferActivity for result. The test builds that activity from the intent because
        // Robolectric does not start it.
        await("the token row") { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val detail = AppLaunch.start(AppLaunch.nextStarted(), Duration.ZERO) as TokenDetailActivity
        detail.binding.transferButton.performClick()
        val opened = shadowOf(detail).nextStartedActivityForResult.intent
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, opened).setup().get()
        val coinBefore = coinBalance(wallet)
        val tokenBefore = tokenBalance(wallet)

        send(transfer, to, "1.5")
        val result = await("the result sheet") {
            transfer.supportFragmentManager.fragments.filterIsInstance<TransferResultBottomSheet>().firstOrNull()
        }

        val hash = result.binding.timeText.text.toString()
        // 1.5 of an 18-decimal token is 1500000000000000000 smallest units. The coin balance must
        // move by the fee alone.
        val sent = BigDecimal("1.5").movePointRight(18).toBigInteger()
        assertEquals(sent, tokenBalance(to))
        assertEquals(tokenBefore.subtract(sent), tokenBalance(wallet))
        assertEquals(coinBefore.subtract(feeOf(hash)), coinBalance(wallet))
        val row = history().single { it.transactionHash == hash }
        // A token row carries the token's contract address.
        assertEquals(listOf("TST", wallet, to, "1.5", "0x1", tst),
            listOf(row.symbol, row.from, row.to, row.amount, row.status, row.contractAddress))
        result.binding.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The transfer's result code is handed back to the detail by hand, and the detail finishes
        // on it.
        shadowOf(detail).receiveResult(opened, shadowOf(transfer).resultCode, null)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun theScreensChecksStopASendWithTheirMessages() {
        val transfer = openSendFromTokenTab()
        // The coin balance is loaded before any case is tried.
        await("the balance") { transfer.viewModel.coinBalanceLive.value }
        // Fills both fields, taps send and expects the named toast and no check sheet. The fields
        // keep their values into the next case.
        fun stopsWith(message: Int, to: String, amount: String) {
            transfer.binding.toAddressInput.setText(to)
            transfer.binding.addressEdit.setText(amount)
            shadowOf(Looper.getMainLooper()).idle()
            transfer.binding.sendButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(transfer.getString(message), ShadowToast.getTextOfLatestToast())
            assertEquals(null, transfer.supportFragmentManager.findFragmentByTag("CheckTransfer"))
        }
        val other = "0x00000000000000000000000000000000000000c3"
        // The cases go through the checks one at a time: empty fields, an address that is too
        // short, the wallet's own address in upper case, a zero amount, and valid values with the
        // notice left unticked. The upper-case address gets its 0X set back to 0x, so the
        // same-address check must ignore the case of the hex digits.
        stopsWith(R.string.toast_error_set_all_info, "", "")
        stopsWith(R.string.toast_error_address, "0x1234", "0.1")
        stopsWith(R.string.toast_error_same_address, wallet.uppercase().replace("0X", "0x"), "0.1")
        stopsWith(R.string.toast_error_amount, other, "0")
        stopsWith(R.string.toast_error_check_notice, other, "0.1")

        // A token send needs coin for the fee: a wallet that holds none is stopped.
        val empty = Credentials.create("1111111111111111111111111111111111111111111111111111111111111111")
        // The key is stored as hex without 0x, like KEY. With valid fields and the notice ticked,
        // only the fee check is left to stop this token send.
        KeyManager.getInstance().saveKeyData(app, KeyDataVo(Numeric.toHexStringNoPrefix(empty.ecKeyPair.privateKey),
            null, empty.address))
        val token = Robolectric.buildActivity(TransferActivity::class.java,
            TransferActivity.createIntent(app, empty.address, tst, "Test Token", "TST", "18")).setup().get()
        token.binding.toAddressInput.setText(other)
        token.binding.addressEdit.setText("1")
        token.binding.pasteImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        token.binding.sendButton.performClick()
        assertEquals(token.getString(R.string.toast_error_fee_insufficient), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aScannedAddressFillsTheRecipient() {
        val scanned = "0x00000000000000000000000000000000000000c4"
        val transfer = openSendFromTokenTab()

        // imageView5 starts the scanner for result, limited to QR_CODE.
        transfer.findViewById<android.view.View>(R.id.imageView5)!!.performClick()
        val scan = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(QRCodeScanActivity::class.java.name, scan.intent.component!!.className)
        assertEquals("QR_CODE", scan.intent.getStringExtra("SCAN_FORMATS"))
        // The camera is the device's: the scanner's answer is handed back as it would send it.
        shadowOf(transfer).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", scanned).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"))

        assertEquals(scanned, transfer.binding.toAddressInput.text.toString())
        assertEquals(scanned, transfer.viewModel.recipientInput.value)
    }

    @Test
    fun aTransferPendingWhenTheAppStoppedIsCompletedWhenItComesBack() {
        // The app had sent this transfer and stopped before its receipt came: its row is pending.
        val to = "0x00000000000000000000000000000000000000c5"
        // A transfer like one the app sent is built by hand. It is an EIP-1559 transaction for
        // chain id 1112 with a 21000 gas limit, a value of 10 wei, a 1 gwei priority fee and a 100
        // gwei fee cap, signed with the key at the wallet's next nonce. 10 wei at 18 decimals is
        // 0.00000000000000001, the amount in the row.
        val nonce = web3j.ethGetTransactionCount(wallet, DefaultBlockParameterName.LATEST).send().transactionCount
        val raw = RawTransaction.createEtherTransaction(1112L, nonce, BigInteger.valueOf(21000), to,
            BigInteger.TEN, BigInteger.valueOf(1_000_000_000), BigInteger.valueOf(100_000_000_000))
        val hash = web3j.ethSendRawTransaction(Numeric.toHexString(
            TransactionEncoder.signMessage(raw, 1112L, Credentials.create(key)))).send().transactionHash
        // '-' marks the fields the receipt fills in, and the nonce goes in as a decimal string.
        // The await below counts any status other than '-' as completed.
        val pending = TransferHistory("WEMIX", wallet, to, "0.00000000000000001", hash, "-", "-",
            System.currentTimeMillis(), "", "-", "-", "-", "-", "-", nonce.toString())
        // The row is inserted on the IO dispatcher, since Room refuses queries on the main thread
        // by default.
        runBlocking(Dispatchers.IO) {
            (app.generatedComponent() as WalletComponent).transferHistoryDaoProvider.get().insertTransferHistories(pending)
        }

        // Only the launch runs here, so the row must be completed by what the main screen's start
        // sets off.
        startMain()

        val row = await("the completed row") { history().single { it.transactionHash == hash }.takeIf { it.status != "-" } }
        val receipt = web3j.ethGetTransactionReceipt(hash).send().transactionReceipt.get()
        assertEquals(listOf("0x1", receipt.blockHash, receipt.blockNumber.toString()), listOf(row.status, row.blockHash, row.blockNumber))
    }

    @Test
    fun theAmountKeepsToTheDecimalsOfWhatIsSent() {
        val transfer = openSendFromTokenTab()
        awaitEstimates(transfer)
        val amount = transfer.binding.addressEdit
        // typed sets the text and runs the looper, so the field's watcher has rewritten it before
        // it is read.
        fun typed(text: String): String {
            amount.setText(text)
            shadowOf(Looper.getMainLooper()).idle()
            return amount.text.toString()
        }

        // A digit past the 18 decimals of the coin is taken back; a point typed first gets its 0.
        assertEquals("0.123456789012345678", typed("0.1234567890123456789"))
        assertEquals("0.", typed("."))
        // Leaving the field writes the amount as the smallest unit gives it back.
        typed("0.50")
        awaitEstimates(transfer)
        // Calling the focus listener with false acts as leaving the field. 0.50 goes to the
        // smallest unit and back, which drops the trailing zero.
        amount.onFocusChangeListener.onFocusChange(amount, false)
        assertEquals("0.5", amount.text.toString())
        // More than can be sent becomes the most that can (the balance less the fee).
        typed("1000")
        awaitEstimates(transfer)
        amount.onFocusChangeListener.onFocusChange(amount, false)
        // 1000 is more than the wallet holds, so the field takes availableBalanceLive, the balance
        // less the estimated fee.
        assertEquals(transfer.viewModel.availableBalanceLive.value, amount.text.toString())

        // A token of 6 decimals keeps 6 of them, and one of none takes no point.
        val six = AppLaunch.start(TransferActivity.createIntent(app, wallet, tst, "Test Token", "TST", "6"), Duration.ZERO)
            as TransferActivity
        six.binding.addressEdit.setText("1.1234567")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1.123456", six.binding.addressEdit.text.toString())
        val none = AppLaunch.start(TransferActivity.createIntent(app, wallet, tst, "Test Token", "TST", "0"), Duration.ZERO)
            as TransferActivity
        none.binding.addressEdit.setText("5.")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5", none.binding.addressEdit.text.toString())
    }
}
