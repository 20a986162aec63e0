/*
 * Runs OwnerCheckViewModel against a real chain node. check builds a ContractRepository from a
 * Web3j client for the given URL and an IPFS Retrofit service, observes owner, asks for NFT
 * tokenId and pumps the main looper until the first value arrives. Token 1 must come back as
 * WALLET with SUCCESS and token 2 as ERROR_CONTRACT_CALL, while a node that cannot be reached must
 * give an error with some other code.
 */
package com.torsaren.wemixwallet.activity.nft

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.adapter.CallAdapterFactory
import app.network.ClientFactory
import app.wallet.KeyManager
import com.torsaren.wemixwallet.data.KeyDataVo
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.source.ContractRepository
import com.torsaren.wemixwallet.data.source.remote.NftIpfsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import retrofit2.Retrofit

/**
 * The owner check that the detail, send and add screens run: the chain's owner of an NFT, a
 * contract call that fails (an id that was never minted) as error 3001, and an unreachable node as
 * an error without that code.
 */
@RunWith(RobolectricTestRunner::class)
class OwnerCheckRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Runs the owner check of NFT [tokenId] against the node at [chainUrl] and waits for its result. */
    private fun check(chainUrl: String, tokenId: String): Resource<String> {
        // The wallet is stored on every check, before the repository is built on the KeyManager
        // singleton.
        KeyManager.getInstance().saveKeyData(app, KeyDataVo(KEY, null, WALLET))
        val ipfs = Retrofit.Builder().addCallAdapterFactory(CallAdapterFactory()).baseUrl(System.getProperty("wallet.ipfs.url")!!)
            .build().create(NftIpfsService::class.java)
        val web3j = Web3j.build(HttpService(chainUrl, ClientFactory.create(), false))
        val viewModel = OwnerCheckViewModel(ContractRepository(web3j, ipfs, KeyManager.getInstance(), app))
        var result: Resource<String>? = null
        // observeForever needs no lifecycle owner. Any emission ends the wait below, so the first
        // value posted is the one returned.
        viewModel.owner.observeForever { result = it }
        viewModel.setOwner(NFT, tokenId)
        val end = System.currentTimeMillis() + 30_000
        while (result == null) {
            // Called with a Boolean and a message lambda, this is Kotlin's standard check, not a
            // recursive call. It throws IllegalStateException once 30 s have passed.
            check(System.currentTimeMillis() < end) { "no owner in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun theOwnerComesFromTheChainAndAFailedCallIsError3001() {
        val owned = check(System.getProperty("wallet.chain.url")!!, "1")
        assertEquals(Status.SUCCESS, owned.status)
        // The owner is lowercased because WALLET is held in lowercase hex.
        assertEquals(WALLET, owned.data!!.lowercase())

        val neverMinted = check(System.getProperty("wallet.chain.url")!!, "2")
        assertEquals(Status.ERROR, neverMinted.status)
        assertEquals(ContractRepository.ERROR_CONTRACT_CALL, neverMinted.responseCode)
    }

    @Test
    fun anUnreachableNodeIsAnErrorOfItsOwn() {
        // Port 9 on the loopback address serves as a node that cannot be reached, so the failure
        // comes from the connection, not from a contract call.
        val result = check("http://127.0.0.1:9", "1")

        assertEquals(Status.ERROR, result.status)
        assertNotEquals(ContractRepository.ERROR_CONTRACT_CALL, result.responseCode)
    }

    companion object {
        /**
         * These are the same key and addresses that ServiceRequests holds. That class is
         * package-private in another package, so they are repeated here.
         */
        const val KEY = "d52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72"
        const val WALLET = "0xd7b08996b30dd42acc933cd95a74d62ebffa7120"
        const val NFT = "0x59d4a52275f1f8942cca3af511114bebaa232bab"
    }
}
