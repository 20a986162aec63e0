/*
 * Drives the NFT tab end to end under Robolectric. Each test stores a wallet and PIN first, may
 * seed one NFT in the Room database, opens MainActivity on its second page, and then polls the
 * views with await, which runs the main looper and sleeps in turns until a condition holds or 30 s
 * pass. Hand-offs between screens are followed by popping the intent each screen started for a
 * result and building that activity; results travel back by hand through receiveResult. The chain
 * is read and written directly with web3j in ownerOf and transfer, and giveBack returns NFT 1 to
 * the wallet after each test, so every test starts from the same owner.
 */
package app.fragment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.databinding.NftItemBinding
import app.databinding.NftListBinding
import app.security.PinSecuredActivity
import app.tokenadd.TokenAddDialogFragment
import app.wallet.KeyManager
import base.BindingViewHolder
import com.torsaren.wemixwallet.R
import com.torsaren.wemixwallet.activity.MainActivity
import com.torsaren.wemixwallet.activity.nft.NftDetailViewActivity
import com.torsaren.wemixwallet.activity.nft.NftSendActivity
import com.torsaren.wemixwallet.activity.nft.NftSendCheckActivity
import com.torsaren.wemixwallet.activity.pincode.VerifyPinActivity
import com.torsaren.wemixwallet.data.KeyDataVo
import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.model.NftContract
import com.torsaren.wemixwallet.data.source.local.db.AppDatabase
import com.torsaren.wemixwallet.util.contract.NFTContract
import listadapter.TabPagerAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.tx.RawTransactionManager
import org.web3j.tx.ReadonlyTransactionManager
import org.web3j.tx.gas.DefaultGasProvider
import java.math.BigInteger
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The NFT jobs as a user reaches them from the main screen's NFT tab, through the app's DI graph,
 * against the chain and gateway stand-ins: the list, adding an NFT, its detail and sending it; then
 * the owner check's outcomes on the add dialog and the detail.
 */
@RunWith(RobolectricTestRunner::class)
class NftJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun storeWalletAndPin() {
        // The key and address are saved before each test so the main screen has a wallet; the PIN
        // is written with commit, which writes before returning, so it is stored before any screen
        // reads it.
        KeyManager.getInstance().saveKeyData(app, KeyDataVo(KEY, null, WALLET))
        PinSecuredActivity.COMPANION.getSecurePrefs(app).edit().putString("pin_code", "123456").commit()
    }

    /** Stores the test collection's NFT 1 as the add job stores it, with its metadata from the gateway. */
    private fun storeNft() {
        // The metadata is fetched, not written by hand, so the stored row holds the same JSON the
        // NFT's card parses for its title; body!! fails the test if no body comes back.
        val metadata = OkHttpClient().newCall(Request.Builder().url(System.getProperty("wallet.ipfs.url") + "ipfs/" + CID).build())
            .execute().body!!.string()
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "wemix_wallet.db").build()
        // Room refuses queries on the main thread by default, so the inserts run on a new thread;
        // join makes storeNft return only after both rows are written.
        Thread {
            db.tokenDao().insertNftContract(NftContract(null, NFT, "Test Collection"))
            db.tokenDao().insertNft(Nft(null, NFT, metadata, "1", "ipfs://$CID"))
        }.apply { start(); join() }
        db.close()
    }

    /**
     * Each round gives the main looper 20 ms of simulated time so posted UI work runs, then sleeps
     * 10 ms of real time so background threads can move on.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // The deadline is wall-clock time, 30 s from the call; check throws
            // IllegalStateException with the label once it passes.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The main screen on its NFT tab. */
    private fun nftTab(): Pair<MainActivity, NftDetailFragment> {
        // setup runs create, start and resume, so the pager and its fragments exist on return.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Page 1 is the NFT tab, the page whose fragment is taken on the next line.
        main.binding.viewPager.currentItem = 1
        val tab = (main.binding.viewPager.adapter as TabPagerAdapter).fragments[1] as NftDetailFragment
        return main to tab
    }

    /**
     * The outer list holds one section per NFT contract, and each section has its own inner list
     * of cards.
     */
    private fun NftDetailFragment.sections(): RecyclerView = viewBinding.nftList

    private fun NftDetailFragment.section(position: Int): NftListBinding {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so callers
        // await a non-null holder first; the casts fail the test if the row has another binding.
        val holder = sections().findViewHolderForAdapterPosition(position) as BindingViewHolder<*>
        return holder.binding as NftListBinding
    }

    private fun NftListBinding.card(position: Int): NftItemBinding =
        (nftList.findViewHolderForAdapterPosition(position) as BindingViewHolder<*>).binding as NftItemBinding

    /**
     * Both views are checked, so neither the empty state nor a screen with both layouts visible
     * counts as the list.
     */
    private fun NftDetailFragment.listShown() = viewBinding.rootLayout.visibility == View.VISIBLE &&
        viewBinding.noneNftLayout.visibility == View.GONE

    /** Starts the activity of the intent that [from] launched for a result. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): Pair<T, Intent> {
        // nextStartedActivityForResult removes the record it returns, so each call consumes one
        // launch; calling it twice for one launch gives null the second time.
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        // The intent is returned as well, because receiveResult later needs the exact intent that
        // was started to route the result back.
        return Robolectric.buildActivity(type, started.intent).setup().get() to started.intent
    }

    /**
     * A read-only transaction manager needs no key; the wallet address is only the from field of
     * the call.
     */
    private fun ownerOf(tokenId: Long): String {
        val web3j = Web3j.build(HttpService(System.getProperty("wallet.chain.url")))
        val owner = NFTContract(NFT, web3j, ReadonlyTransactionManager(web3j, WALLET), DefaultGasProvider())
            .ownerOf(BigInteger.valueOf(tokenId)).send()
        // Each call builds and shuts down its own client, so await can call ownerOf every round.
        web3j.shutdown()
        return owner
    }

    @Test
    fun theTabListsTheStoredNftsByContract() {
        // The NFT is stored before the screen opens, so the tab finds it on its first load.
        storeNft()
        val (_, tab) = nftTab()

        // All three parts are needed: the list is visible, it holds one contract section, and that
        // section is laid out so section(0) finds a holder.
        await("the NFT section") { tab.listShown() && tab.sections().adapter!!.itemCount == 1 && tab.sections().findViewHolderForAdapterPosition(0) != null }
        val section = tab.section(0)
        assertEquals("Test Collection", section.titleText.text.toString())
        // The count is the number of NFTs stored for the contract, one here.
        assertEquals("1", section.countText.text.toString())
        // The inner list binds after its section, so the card needs its own wait.
        await("the NFT card") { section.nftList.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Test NFT #1", section.card(0).nameText.text.toString())
    }

    @Test
    fun anNftThatTheWalletOwnsIsAddedAndListed() {
        // No NFT is stored in this test, so the tab must settle in its empty state before the
        // dialog opens.
        val (main, tab) = nftTab()
        await("the empty state") { tab.viewBinding.noneNftLayout.visibility == View.VISIBLE }

        tab.viewBinding.addButton.performClick()
        // idle runs the pending fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("TokenAddDialog") as TokenAddDialogFragment
        dialog.viewBinding.contractAddressInput.setText(NFT)
        // The dialog takes the token ID in its name field; 1 is the ID that giveBack keeps with
        // the wallet.
        dialog.viewBinding.tokenNameInput.setText("1")
        dialog.viewBinding.btnOk.performClick()

        // The add runs off the main thread before the list changes, so the result is awaited
        // rather than read at once.
        await("the added NFT") { tab.listShown() && tab.sections().adapter!!.itemCount == 1 && tab.sections().findViewHolderForAdapterPosition(0) != null }
        assertEquals("Test Collection", tab.section(0).titleText.text.toString())
        // A dismissal still in progress counts through isRemoving, a finished one through isAdded
        // turning false.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun theNftAddDialogKeepsItsModeWhenTheScreenTurns() {
        // The controller is kept, not only the activity, because recreate is called on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        main.get().binding.viewPager.currentItem = 1
        ((main.get().binding.viewPager.adapter as TabPagerAdapter).fragments[1] as NftDetailFragment).viewBinding.addButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the activity from saved state, as a rotation does, so the
        // fragment manager restores the dialog under the same tag.
        main.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.get().supportFragmentManager.findFragmentByTag("TokenAddDialog") as TokenAddDialogFragment
        // The NFT form shows its own title and hides the symbol field, which the token form uses,
        // as TokenTabTest shows.
        assertEquals(app.getString(R.string.nft_add_dialog_main_title), dialog.viewBinding.mainTitle.text.toString())
        assertEquals(View.GONE, dialog.viewBinding.tokenSymbolInput.visibility)
    }

    @Test
    fun theDetailShowsTheNftOnceTheChainConfirmsItsOwner() {
        storeNft()
        val (main, tab) = nftTab()
        await("the NFT card") { tab.sections().findViewHolderForAdapterPosition(0) != null &&
            tab.section(0).nftList.findViewHolderForAdapterPosition(0) != null }

        tab.section(0).card(0).root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The card click starts the detail for a result; the main activity's handling of that
        // result is what later updates the list.
        val (detail, _) = next(main, NftDetailViewActivity::class.java)

        // The detail's root becomes clickable only after the owner check, so its text is read only
        // then.
        await("the owner check") { detail.viewBinding.root.isClickable }
        assertEquals("Test NFT #1", detail.viewBinding.valueView.text.toString())
        assertEquals("Test Collection", detail.viewBinding.labelView.text.toString())
        assertEquals("1", detail.viewBinding.badgeView.text.toString())
        // The subtitle is the contract address exactly as stored.
        assertEquals(NFT, detail.viewBinding.subtitleView.text.toString())
    }

    @Test
    fun aSentNftGoesToTheRecipientAndLeavesTheList() {
        storeNft()
        val (main, tab) = nftTab()
        await("the NFT card") { tab.sections().findViewHolderForAdapterPosition(0) != null &&
            tab.section(0).nftList.findViewHolderForAdapterPosition(0) != null }
        tab.section(0).card(0).root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (detail, detailIntent) = next(main, NftDetailViewActivity::class.java)
        await("the owner check") { detail.viewBinding.root.isClickable }

        // The action button starts the send screen for a result, popped next.
        detail.viewBinding.actionButton.performClick()
        val (send, sendIntent) = next(detail, NftSendActivity::class.java)
        // RECIPIENT comes from RECIPIENT_KEY, so giveBack can sign the return transfer.
        send.binding.addressInput.setText(RECIPIENT)
        send.binding.infoLayout.performClick()
        send.binding.okButton.performClick()
        // The confirm screen starts after asynchronous work, so it is awaited with peek, which
        // leaves the record in place for next to pop.
        await("the confirm screen") { shadowOf(send).peekNextStartedActivityForResult() != null }
        val (confirm, confirmIntent) = next(send, NftSendCheckActivity::class.java)

        // The send is only tried once the fee check reports that the wallet can pay.
        await("the fee") { confirm.nftSendCheckViewModel.feeEnough }
        confirm.binding.sendCheckBox.isChecked = true
        confirm.binding.sendButton.performClick()
        await("the PIN screen") { shadowOf(confirm).peekNextStartedActivityForResult() != null }
        // The PIN screen is never built; handing the confirm screen RESULT_OK for its intent plays
        // the part of a correct PIN, and the send goes ahead.
        val pin = shadowOf(confirm).nextStartedActivityForResult
        assertEquals(VerifyPinActivity::class.java.name, pin.intent.component!!.className)
        shadowOf(confirm).receiveResult(pin.intent, Activity.RESULT_OK, null)
        // Sending runs off the main thread and the confirm screen finishes after it, so finishing
        // marks the end of the send.
        await("the sent transaction") { confirm.isFinishing }

        // Ownership read from the chain, apart from the app, shows that the transfer took place.
        assertEquals(RECIPIENT, ownerOf(1))
        // Each result is relayed up by hand, confirm to send, send to detail, detail to main, with
        // the code and data that the finished screen set; each receiving screen finishes in turn.
        shadowOf(send).receiveResult(confirmIntent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        assertTrue(send.isFinishing)
        shadowOf(detail).receiveResult(sendIntent, shadowOf(send).resultCode, shadowOf(send).resultIntent)
        assertTrue(detail.isFinishing)
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // With its only NFT sent, the list falls back to the empty state once main handles the
        // detail's result.
        await("the list without the sent NFT") { tab.viewBinding.noneNftLayout.visibility == View.VISIBLE }
    }

    /** The add dialog's refusals: an NFT that the wallet does not own, and one that the list holds. */
    @Test
    fun anNftNotOwnedOrAlreadyListedIsRefusedWithItsMessage() {
        storeNft()
        val (main, tab) = nftTab()
        // The stored NFT makes the tab show its list before the dialog opens.
        await("the NFT section") { tab.listShown() }
        tab.viewBinding.addButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("TokenAddDialog") as TokenAddDialogFragment
        // Each attempt clears the last toast, so the wait sees only this attempt's message; the
        // same dialog takes all three attempts, since a refusal leaves it open.
        fun add(tokenId: String): String {
            ShadowToast.reset()
            dialog.viewBinding.contractAddressInput.setText(NFT)
            dialog.viewBinding.tokenNameInput.setText(tokenId)
            dialog.viewBinding.btnOk.performClick()
            await("the dialog's message") { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }

        // ID 2 gets the not-owner message, ID 1 the already-listed one, and text that is not a
        // number the general error.
        assertEquals(app.getString(R.string.nft_add_dialog_contract_not_owner), add("2"))
        assertEquals(app.getString(R.string.token_add_dialog_contract_address_exist), add("1"))
        assertEquals(app.getString(R.string.common_error_message), add("one"))
        // After the three refusals the table still holds only the NFT that storeNft wrote; the
        // count runs on an executor because Room refuses main-thread queries.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "wemix_wallet.db").build()
        assertEquals(1, Executors.newSingleThreadExecutor().submit<Int> { db.tokenDao().countNfts() }.get())
        db.close()
    }

    /** The detail of an NFT that the wallet no longer owns tells so, and the list drops it. */
    @Test
    fun theDetailOfAnNftNoLongerOwnedDropsItFromTheList() {
        storeNft()
        // NFT 1 leaves the wallet on the chain while its row stays stored, so the list still shows
        // it but the detail's owner check fails.
        transfer(KEY, WALLET, RECIPIENT)
        val (main, tab) = nftTab()
        await("the NFT card") { tab.sections().findViewHolderForAdapterPosition(0) != null &&
            tab.section(0).nftList.findViewHolderForAdapterPosition(0) != null }
        tab.section(0).card(0).root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (detail, detailIntent) = next(main, NftDetailViewActivity::class.java)

        // The notice is an AlertDialog; its positive button finishes the detail.
        await("the wrong-access notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.isFinishing)
        // The detail's result reaches main, which drops the NFT, leaving the list empty.
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        await("the list without the NFT") { tab.viewBinding.noneNftLayout.visibility == View.VISIBLE }
    }

    /** The recipient sends NFT 1 back, so that the other tests find it with the wallet again. */
    @After
    fun giveBack() {
        // Only a test that moved NFT 1 to the recipient needs the return; @After also runs when
        // such a test fails after the move.
        if (ownerOf(1) == RECIPIENT) {
            transfer(RECIPIENT_KEY, RECIPIENT, WALLET)
        }
    }

    /** Sends NFT 1 from [from] (whose key is [key]) to [to] on the chain, and waits for its new owner. */
    private fun transfer(key: String, from: String, to: String) {
        val web3j = Web3j.build(HttpService(System.getProperty("wallet.chain.url")))
        // transferFrom is encoded with no outputs; the key must be the one for from, since the
        // signer is the account that moves the token.
        val data = FunctionEncoder.encode(Function("transferFrom",
            listOf(Address(from), Address(to), Uint256(1)), emptyList()))
        // RawTransactionManager binds the signed transaction to chain ID 1112 and uses
        // DefaultGasProvider's fixed price and limit; success is judged by the new owner, not by a
        // receipt.
        RawTransactionManager(web3j, Credentials.create(key), 1112L)
            .sendTransaction(DefaultGasProvider.GAS_PRICE, DefaultGasProvider.GAS_LIMIT, NFT, data, BigInteger.ZERO)
        // The wait gives the transfer up to 30 s to be mined; the looper idling in await has no
        // part here.
        await("NFT 1 with $to") { ownerOf(1) == to }
        web3j.shutdown()
    }

    companion object {
        /**
         * The wallet's key and address, the NFT contract and the content ID of NFT 1's metadata
         * are shared by every test here.
         */
        const val KEY = "d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72"
        const val WALLET = "0xd7b08996b30dd42acc933cd95a74d62ebffa7120"
        const val NFT = "0x59d4a52275f1f8942cca3af511114bebaa232bab"
        const val CID = "bafkreihdxflak2s5ecdz426lfmg6lhydiwvsyhhjjapp6gwjrevdad5o5u"
        /** The stand-in chain's deployer, which takes the NFT and sends it back. */
        const val RECIPIENT_KEY = "89509c5e16ebdc9e15a43138f4159a3c54091c635cd4dd1031bb681b64550bb2"
        /**
         * Being derived from the key, the address always matches the account that signs the
         * return.
         */
        val RECIPIENT: String = Credentials.create(RECIPIENT_KEY).address
    }
}
