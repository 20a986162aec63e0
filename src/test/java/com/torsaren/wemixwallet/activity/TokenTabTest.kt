/*
 * Exercises the main screen and token tab against a live chain through web3j. Expected values come
 * from the chain itself through coinBalance and tstBalance and are formatted as the screen formats
 * them; await then polls the views until they match. Screens start through AppLaunch.follow from
 * the launcher intent, so the splash's routing leads to MainActivity with the wallet and PIN
 * stored in @Before. Rows in the database are read and written through the DI component's DAO
 * providers.
 */
package com.torsaren.wemixwallet.activity

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.ItemTransactionHistoryBinding
import app.databinding.TokenItemBinding
import app.di.WalletBaseApplication
import app.di.WalletComponent
import app.fragment.ServiceNftFragmentHelper
import app.security.PinSecuredActivity
import app.tokenadd.TokenAddDialogFragment
import app.wallet.KeyManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.torsaren.wemixwallet.AppLaunch
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.activity.detail.TokenDetailActivity
import com.torsaren.wemixwallet.activity.transfer.TransferActivity
import com.torsaren.wemixwallet.activity.wallet.WalletReceiveActivity
import com.torsaren.wemixwallet.data.KeyDataVo
import com.torsaren.wemixwallet.data.model.TransferHistory
import com.torsaren.wemixwallet.data.source.local.prefs.AppPreference
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import listadapter.TabPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import org.web3j.tx.Transfer
import org.web3j.utils.Convert

/**
 * The main screen and its token tab, as the user meets them after restoring the funded wallet:
 * the tabs, the coin and token balances that the chain holds, adding a token, a token's detail
 * and the receive screen.
 */
@RunWith(RobolectricTestRunner::class)
class TokenTabTest {
    private val wallet = "0xd7b08996b30dd42acc933cd95a74d62ebffa7120"
    private val tst = "0x81d53c3ab28492da3f7ab2c6bde307cef595d83d"
    private val nft = "0x59d4a52275f1f8942cca3af511114bebaa232bab"
    private val app: WalletBaseApplication = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use reads the component of the current test's application.
     */
    private val component get() = app.generatedComponent() as WalletComponent
    private val web3j: Web3j = Web3j.build(HttpService(System.getProperty("wallet.chain.url")))

    @Before
    fun storeWalletAndPin() {
        KeyManager.getInstance().saveKeyData(app,
            KeyDataVo("d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72", null, wallet))
        PinSecuredActivity.COMPANION.getSecurePrefs(app).edit().putString("pin_code", "123456").commit()
    }

    /**
     * Up to 600 rounds of idle plus a 50 ms sleep, about 30 s; the first non-null value is
     * returned, so callers use takeIf to turn a mismatch into null and keep waiting.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        fail("waited 30 s for $what")
        // fail always throws; this throw only gives the function its return type.
        throw AssertionError()
    }

    /** The main screen, where the app rests when started from the launcher with a wallet and PIN. */
    private fun startMain(): MainActivity = AppLaunch.follow(AppLaunch.launcherIntent()) as MainActivity

    /**
     * single fails if the fragment manager holds no token-tab fragment or more than one.
     */
    private fun startTokenTab(): ServiceNftFragmentHelper =
        startMain().supportFragmentManager.fragments.filterIsInstance<ServiceNftFragmentHelper>().single()

    /** The rows that the token list shows: name, symbol and balance (a long name shows on two lines). */
    private fun rows(tab: ServiceNftFragmentHelper): List<List<String>> {
        val list: RecyclerView = tab.viewBinding.tokenList
        // The list is measured and laid out by hand at 1000 by 2000, so its rows are bound and can
        // be read as children.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { i ->
            val row = DataBindingUtil.getBinding<TokenItemBinding>(list.getChildAt(i))!!
            // Newlines are removed, so a name wrapped on two lines compares as one string.
            listOf(row.nameText, row.symbolText, row.balanceText).map { it.text.toString().replace("\n", "") }
        }
    }

    /** Shown as the tab shows a balance: at most three decimals, cut. */
    private fun shown(wei: BigInteger): String =
        DecimalFormat("##,##0.###").apply { roundingMode = RoundingMode.DOWN }.format(BigDecimal(wei).movePointLeft(18))

    /**
     * The balance at the latest block, in wei; shown turns 2500000000000000000 into 2.5 by moving
     * the point 18 places.
     */
    private fun coinBalance(): BigInteger = web3j.ethGetBalance(wallet, DefaultBlockParameterName.LATEST).send().balance

    private fun tstBalance(): BigInteger {
        // balanceOf is sent as a read-only eth_call, and the decoder returns its one Uint256
        // output as the first value.
        val balanceOf = Function("balanceOf", listOf(Address(wallet)), listOf(object : TypeReference<Uint256>() {}))
        val answer = web3j.ethCall(Transaction.createEthCallTransaction(wallet, tst, FunctionEncoder.encode(balanceOf)),
            DefaultBlockParameterName.LATEST).send().value
        return FunctionReturnDecoder.decode(answer, balanceOf.outputParameters)[0].value as BigInteger
    }

    /** SplashActivityTest checks the three tabs' titles; here the page each shows and their icons. */
    @Test
    fun theMainScreenOpensOnTheTokenTabAndEachTabShowsItsIcon() {
        val main = startMain()
        // Page 0 is selected when the screen opens.
        assertEquals(0, main.binding.viewPager.currentItem)
        val fragments = (main.binding.viewPager.adapter as TabPagerAdapter).fragments
        assertEquals(listOf("ServiceNftFragmentHelper", "NftDetailFragment", "SettingsFragment"),
            fragments.map { it.javaClass.simpleName })
        // The selected tab shows its pressed icon, the others their default one.
        val icons = listOf(R.drawable.icon_token_pressed, R.drawable.icon_nft_default, R.drawable.icon_setting_default)
        for (tab in 0..2) {
            // The icon sits at index 1 of compoundDrawables, the top slot; current picks the
            // state-list entry for the tab's present state, and createdFromResId names the
            // resource it came from.
            val icon = ((main.binding.tabLayout.getTabAt(tab) as TextView).compoundDrawables[1] as StateListDrawable).current
            assertEquals(icons[tab], shadowOf(icon).createdFromResId)
        }
    }

    @Test
    fun theTokenTabShowsTheBalancesThatTheChainHoldsAndRefreshReadsThemAgain() {
        val tab = startTokenTab()
        val coin = shown(coinBalance())
        // The expected text is read from the chain at run time, so the test depends on no fixed
        // amount.
        await("the coin balance") { tab.viewBinding.coinAmountText.text.toString().takeIf { it == coin } }
        val token = shown(tstBalance())
        // Exactly one row must appear with no add by the user, and its balance must match the
        // chain's.
        await("the server's token list") { rows(tab).takeIf { it == listOf(listOf("Test Token", "TST", token)) } }
        // first takes the stored list's current value, which must hold only the token that the row
        // shows.
        val stored = runBlocking { component.tokenDaoProvider.get().observeTokens().first() }
        assertEquals(listOf(tst), stored.map { it.contract.lowercase() })

        // One coin is sent to the wallet from another account, so the coin balance changes and
        // only a new read can show it.
        Transfer.sendFunds(web3j, Credentials.create("89551748b1cdd8b8238c8cfffadacfba79714dead6f001be14f7737fa62c566e"),
            wallet, BigDecimal.ONE, Convert.Unit.ETHER).send()
        // Writing 7 as the stored balance makes the row show a value that the chain does not hold,
        // so a refresh that reads again must replace it.
        runBlocking(Dispatchers.IO) { component.tokenDaoProvider.get().updateTokenBalance(stored[0].contract, "7") }
        await("the stale token balance") { rows(tab).takeIf { it[0][2] == "7" } }
        // Refresh has to read both balances again, the coin's and the token's.
        tab.viewBinding.ivRefresh.performClick()
        val more = shown(coinBalance())
        await("the coin balance read again") { tab.viewBinding.coinAmountText.text.toString().takeIf { it == more } }
        await("the token balance read again") { rows(tab).takeIf { it[0][2] == token } }
    }

    @Test
    fun aTokenIsAddedByItsContractAddressOnce() {
        // The server's list was stored on an earlier run: only what the user adds is listed.
        AppPreference(component.securePreferencesProvider.get()).setEnabled(true)
        val tab = startTokenTab()
        fun open(): TokenAddDialogFragment {
            // The dialog is found by tag in the tab's parent fragment manager and awaited until
            // added, since show commits later.
            tab.viewBinding.btnTokenAdd.performClick()
            return await("the add dialog") {
                (tab.parentFragmentManager.findFragmentByTag("TokenAddDialog") as TokenAddDialogFragment?)?.takeIf { it.isAdded }
            }
        }
        var dialog = open()
        fun check(address: String) {
            dialog.viewBinding.contractAddressInput.setText(address)
            // Clicking the check title starts the lookup of the typed address.
            dialog.viewBinding.addressCheckTitle.performClick()
        }
        // The toast must match the expected text, so a different earlier toast does not end the
        // wait.
        fun toast(message: Int) = await("the toast") {
            ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(message) }
        }

        // An NFT contract's address is refused in the token dialog.
        check(nft)
        toast(R.string.nft_add_dialog_contract_address_error)
        check(tst)
        // The name field fills once the chain answers; ifEmpty turns an empty field into null to
        // keep waiting.
        await("the name read from the chain") { dialog.viewBinding.tokenNameInput.text.toString().ifEmpty { null } }
        assertEquals(listOf("Test Token", "TST"),
            listOf(dialog.viewBinding.tokenNameInput.text.toString(), dialog.viewBinding.tokenSymbolInput.text.toString()))
        dialog.viewBinding.btnOk.performClick()
        val balance = shown(tstBalance())
        await("the added token") { rows(tab).takeIf { it == listOf(listOf("Test Token", "TST", balance)) } }
        val stored = runBlocking { component.tokenDaoProvider.get().observeTokens().first() }.single()
        // The decimals are stored as the string 18 beside the contract.
        assertEquals(listOf(tst, "18"), listOf(stored.contract.lowercase(), stored.decimal))

        // A second dialog for the same address is refused, so a token is listed only once.
        dialog = open()
        check(tst)
        toast(R.string.token_add_dialog_contract_address_exist)
    }

    @Test
    fun aTokensDetailShowsItsBalanceAndItsTransfersAndOpensSendAndTheExplorer() {
        // A TST transfer and a coin transfer are stored, and the token's detail must list only the
        // TST one.
        val sent = TransferHistory("TST", wallet, "0x00000000000000000000000000000000000000c4", "2.5", "0x01", "", "1",
            1_700_000_000_000L, tst, "", "", "", "", "0x1", "901")
        val coinSent = TransferHistory("WEMIX", wallet, "0x00000000000000000000000000000000000000c4", "0.1", "0x02", "",
            "2", 1_700_000_100_000L, "", "", "", "", "", "0x1", "902")
        runBlocking(Dispatchers.IO) {
            component.transferHistoryDaoProvider.get().insertTransferHistories(sent)
            component.transferHistoryDaoProvider.get().insertTransferHistories(coinSent)
        }
        val tab = startTokenTab()
        await("the token list") { rows(tab).ifEmpty { null } }
        // Row 0 is the token whose detail is checked below.
        DataBindingUtil.getBinding<TokenItemBinding>(tab.viewBinding.tokenList.getChildAt(0))!!.containerLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStarted reads the launch from the application's queue of started activities.
        val intent = AppLaunch.nextStarted()
        val detail = AppLaunch.start(intent, Duration.ZERO) as TokenDetailActivity

        // The detail shows up to eight fraction digits, cut, where the tab shows three.
        val balance = DecimalFormat("##,##0.########").apply { roundingMode = RoundingMode.DOWN }
            .format(BigDecimal(tstBalance()).movePointLeft(18))
        await("the balance") { detail.binding.amountText.text.toString().takeIf { it == balance } }
        val history = detail.binding.historyList.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val rows = (0 until history.childCount).map {
            val row = DataBindingUtil.getBinding<ItemTransactionHistoryBinding>(history.getChildAt(it))!!
            listOf(row.amountText.text.toString(), row.dateText.text.toString())
        }
        // Only the TST transfer is listed; it was sent from the wallet, so its amount carries a
        // minus sign, and its date is the yyyy-MM-dd day of its millisecond timestamp.
        assertEquals(listOf(listOf("-2.5", SimpleDateFormat("yyyy-MM-dd").format(Date(sent.date)))), rows)

        detail.binding.transferButton.performClick()
        val send = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(TransferActivity::class.java.name, send.component!!.className)
        // The contract is compared in lowercase, since its stored form may be mixed case.
        assertEquals(listOf(wallet, tst, "18"), listOf(send.getStringExtra("my_address"),
            send.getStringExtra("contract_address")!!.lowercase(), send.getStringExtra("key_decimal")))
        detail.binding.tvShowExplorer.performClick()
        // The explorer button starts an activity whose data is the wallet's address page.
        assertEquals(Uri.parse("https://explorer.example/address/$wallet"), shadowOf(detail).nextStartedActivity.data)
    }

    @Test
    fun theQrButtonShowsTheAddressAsTextAndQrCodeAndCopiesIt() {
        val tab = startTokenTab()
        tab.viewBinding.ivQr.performClick()
        val intent = AppLaunch.nextStarted()
        val receive = AppLaunch.start(intent, Duration.ZERO) as WalletReceiveActivity
        // The screen shows the EIP-55 checksummed, mixed-case form of the address, not the
        // lowercase form stored.
        val checksummed = Keys.toChecksumAddress(wallet)
        assertEquals(checksummed, receive.binding.addressText.text.toString())

        // The QR bitmap may be set after the screen starts, so it is awaited.
        val bitmap = await("the QR image") { (receive.binding.qrImage.drawable as BitmapDrawable?)?.bitmap }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // Decoding the image with ZXing shows that the code holds the checksummed address, not
        // only that an image exists.
        assertEquals(checksummed, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)

        receive.binding.copyButton.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the same checksummed text on the clipboard and confirms with a
        // toast.
        assertEquals(checksummed, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copyaddress), ShadowToast.getTextOfLatestToast())
    }
}
