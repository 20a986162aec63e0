/*
 * Reads token and NFT contract data over a Web3j connection and turns each result or failure into
 * a Resource for the UI layers. A new contract wrapper with a read-only transaction manager is
 * built for each request. The small call helpers run each blocking send on the IO dispatcher and
 * suspend until it returns. Token info is offered both as a Flow and as LiveData wrapped in Event.
 * Balances are looked up for the wallet address taken from the key manager when the repository is
 * built.
 */
package com.torsaren.wemixwallet.data.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.source.remote.NftIpfsService
import com.torsaren.wemixwallet.util.contract.NFTContract
import com.torsaren.wemixwallet.util.contract.TokenContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.ens.EnsResolutionException
import org.web3j.protocol.Web3j
import org.web3j.tx.exceptions.ContractCallException
import app.event.Event
import app.wallet.KeyManager
import java.math.BigInteger
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.model.NftContract
import com.torsaren.wemixwallet.data.model.Token
import androidx.lifecycle.asLiveData
import java.math.BigDecimal
import java.net.SocketException
import java.text.DecimalFormat
import org.web3j.tx.ReadonlyTransactionManager
import org.web3j.tx.gas.DefaultGasProvider

class ContractRepository(
    private val usingWeb3j: Web3j,
    internal val nftIpfsService: NftIpfsService,
    private val keyManager: KeyManager,
    private val context: Context
) {
    /**
     * Wallet address used for every balance lookup here. It is read once at construction, so it
     * changes only if this field is reassigned.
     */
    internal var address = keyManager.getAddress(context).toString()

    /**
     * get nft name
     */
    internal fun callNftName(contract: NFTContract): String {
        // Unlike the helpers below, this is not suspending: it sends the call on whatever thread
        // invokes it and blocks until the node answers.
        return contract.name().send()
    }
    /**
     * get token symbol
     */
    internal suspend fun callGetTokenSymbol(contract: TokenContract): String {
        // Each helper starts the blocking send in a new IO scope and awaits it. The caller
        // suspends until the node replies, and any exception from send is rethrown at await into
        // the caller's try block.
        return CoroutineScope(Dispatchers.IO).async {
            contract.symbol().send()
        }.await()
    }

    /**
     * get token decimal
     */
    internal suspend fun callGetTokenDecimal(contract: TokenContract): BigInteger {
        return CoroutineScope(Dispatchers.IO).async {
            contract.decimals().send()
        }.await()
    }
    /**
     * get token name
     */
    internal suspend fun callGetTokenName(contract: TokenContract): String {
        return CoroutineScope(Dispatchers.IO).async {
            contract.name().send()
        }.await()
    }

    /**
     * get token balance
     */
    internal suspend fun callGetTokenBalance(contract: TokenContract, address: String): BigInteger {
        return CoroutineScope(Dispatchers.IO).async {
            contract.balanceOf(address).send()
        }.await()
    }
    /**
     * get nft uri
     */
    internal suspend fun callGetNftUri(contract: NFTContract, tokenId: BigInteger): String {
        return CoroutineScope(Dispatchers.IO).async {
            contract.tokenUri(tokenId).send()
        }.await()
    }

    /**
     * get nft Owner
     */
    private suspend fun callNftOwner(contract: NFTContract, tokenId: BigInteger): String {
        return CoroutineScope(Dispatchers.IO).async {
            contract.ownerOf(tokenId).send()
        }.await()
    }

    /**
     * get nft info (name, description, image 등)
     */
    internal fun getNftMetaData(uri: String) = NftMetaDataNetworkResource(this, stripIpfsScheme(uri)).asLiveData()

    internal fun stripIpfsScheme(uri: String): String {
        return if (uri.startsWith("ipfs://")) {
            uri.replace("ipfs://", "")
        } else {
            uri
        }
    }

    /**
     * Builds a fresh wrapper on each call. The read-only transaction manager has no sender
     * address, so these wrappers are used only for calls that read contract state.
     */
    internal fun createNftContract(contractAddress: String): NFTContract {
        return NFTContract(
            contractAddress,
            usingWeb3j,
            ReadonlyTransactionManager(usingWeb3j, null),
            DefaultGasProvider()
        )
    }

    internal fun createTokenContract(contractAddress: String): TokenContract {
        return TokenContract(
            contractAddress,
            usingWeb3j,
            ReadonlyTransactionManager(usingWeb3j, null),
            DefaultGasProvider()
        )
    }

    fun getNftContractInfoFlow(contractAddress: String) = flow<Resource<NftContract>> {
        emitNftContractInfo(this@ContractRepository, contractAddress)
    }

    fun getNftInfoLiveData(nftInfo: Pair<String, String>) = flow<Resource<Nft>> {
        emitNftInfo(this@ContractRepository, nftInfo)
    }

    /**
     * Runs on IO and returns the owner as success. A ContractCallException is tagged with
     * ERROR_CONTRACT_CALL so callers can tell it apart from the network failures, which are built
     * without that code. Exception types not listed here are not caught and propagate to the
     * caller.
     */
    suspend fun getOwner(contractAddress: String, tokenId: BigInteger): Resource<String> = withContext(Dispatchers.IO) {
        try {
            val contract = createNftContract(contractAddress)
            val owner = callNftOwner(contract, tokenId)
            Resource.success(owner) //return type : <String>
        } catch (e: EnsResolutionException) {
            Resource.error(e.message ?: "ContractRepository(getNftContractInfoLiveData) EnsResolutionException error", null)
        } catch (e: ContractCallException) {
            Resource.error(e.message?:"ContractRepository(getNftContractInfoLiveData) ContractCallException error", null, ERROR_CONTRACT_CALL)
        } catch (e: ConnectException) {
            Resource.error(e.message ?: "ContractRepository(getNftContractInfoLiveData) ConnectException error", null)
        } catch (e: UnknownHostException) {
            Resource.error(e.message ?: "ContractRepository(getNftContractInfoLiveData) UnknownHostException error", null)
        } catch (e: SocketTimeoutException) {
            Resource.error(e.message ?: "ContractRepository(getNftContractInfoLiveData) SocketTimeoutException error", null)
        }
    }

    fun getTokenInfoFlow(contractAddress: String,
                         alias: String = "",
                         iconImage: String = "",
                         symbol: String = "",
                         deicmal: String = "") = flow<Resource<Token>> {
        // Loading is emitted first so collectors can show progress before emitTokenInfo runs.
        emit(Resource.loading(null))
        emitTokenInfo(this, contractAddress, symbol, deicmal, iconImage, alias)
    }

    fun getTokenInfoLiveData(contractAddress: String,
                             alias: String = "",
                             iconImage: String = "",
                             symbol: String = "",
                             deicmal: String = ""): LiveData<Event<Resource<Token>>> {

        val liveData: MutableLiveData<Event<Resource<Token>>> = MutableLiveData()
        // setValue is synchronous and, by LiveData rules, must run on the main thread, so this
        // method is meant to be called there. The result arrives later through postValue from the
        // IO coroutine.
        liveData.value = Event(Resource.loading(null))
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Resolves to the suspend overload below because the argument list matches it.
                // Exceptions that overload does not catch itself end up in the catch here, such as
                // a NumberFormatException from a non-numeric decimal string.
                getTokenInfoLiveData(contractAddress, symbol, deicmal, liveData, iconImage, alias)
            } catch (e: Exception) {
                // Any other failure becomes an error, and the message may be empty.
                liveData.postValue(Event(Resource.error(e.message.orEmpty(), null)))
            }
        }
        return liveData
    }

    /**
     * Gathers name, symbol, decimals and balance, and posts one Event when it completes normally:
     * success, or Resource.error for the listed network and contract exceptions. The name is
     * always fetched. A non-empty symbol or decimal argument is used as given without a contract
     * call. An empty alias falls back to the token name.
     */
    suspend fun getTokenInfoLiveData(
        contractAddress: String,
        symbol: String,
        deicmal: String,
        token: MutableLiveData<Event<Resource<Token>>>,
        iconImage: String,
        alias: String
    ) {
        token.postValue(Event(try {
            val tokenContract = createTokenContract(contractAddress)
            val name = callGetTokenName(tokenContract)
            val symbol = if (symbol.isEmpty()) {
                callGetTokenSymbol(tokenContract)
            } else {
                symbol
            }
            val decimal = if (deicmal.isEmpty()) {
                callGetTokenDecimal(tokenContract).toString()
            } else {
                deicmal
            }
            val balance = callGetTokenBalance(tokenContract, address)

            var balanceDecimal = ""

            if (balance == null) {
                balanceDecimal = "0"
            } else {
                // Raw balance is scaled down by 10^decimal before formatting
                val wemixDecimal = BigDecimal.TEN.pow(decimal.toInt())
                val balanceOfWon = BigDecimal(balance)
                val balance = balanceOfWon.divide(wemixDecimal)
                // maximumFractionDigits equals the token decimals, so no digit of the scaled value
                // is rounded off. Separators are set explicitly so the output uses ',' and '.'
                // whatever the device locale.
                val decimalFormat = DecimalFormat().apply {
                    isGroupingUsed = true
                    maximumFractionDigits = decimal.toInt()
                    isParseBigDecimal = true

                    val decimalSymbols = decimalFormatSymbols
                    decimalSymbols.groupingSeparator = ','
                    decimalSymbols.decimalSeparator = '.'
                    decimalFormatSymbols = decimalSymbols
                }
                balanceDecimal = decimalFormat.format(balance)
            }

            val aliasName = if (alias.isEmpty()) name else alias

            Resource.success(
                Token(
                    null,
                    contractAddress,
                    name,
                    symbol,
                    decimal,
                    balanceDecimal,
                    iconImage,
                    aliasName
                )
            )
        } catch (e: EnsResolutionException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) EnsResolutionException error", null)
        } catch (e: ContractCallException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) ContractCallException error", null)
        } catch (e: ConnectException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) ConnectException error", null)
        } catch (e: UnknownHostException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) UnknownHostException error", null)
        } catch (e: SocketException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) SocketException error", null)
        })
        )
    }

    /**
     * Alias of getTokenMyBalance that returns the same kind of cold flow.
     */
    fun getTokenBalance(contractAddress: String) = getTokenMyBalance(contractAddress)

    /**
     * Cold flow that emits one Resource per collection, holding the raw balance for the
     * repository's own address in the token's smallest unit, not scaled by decimals. The send
     * blocks inside the flow, so the collector's context decides the thread. Failures not matched
     * by the earlier branches fall to the Exception branch, which prints the trace and emits a
     * fixed message with code -1.
     */
    fun getTokenMyBalance(contractAddress: String): Flow<Resource<BigInteger>> = flow {
        try {
            val tokenContract = createTokenContract(contractAddress)
            val balance = tokenContract.balanceOf(address).send()
            emit(Resource.success(balance))
        } catch (e: EnsResolutionException) {
            emit(Resource.error(e.message ?: "ContractRepository(getTokenMyBalance) EnsResolutionException error", null))
        } catch (e: ConnectException) {
            emit(Resource.error(e.message ?: "ContractRepository(getTokenMyBalance) ConnectException error", null))
        } catch (e: UnknownHostException) {
            emit(Resource.error(e.message ?: "ContractRepository(getTokenMyBalance) UnknownHostException error", null))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Resource.error("네트워크 오류", null, -1))
        }
    }

    companion object {
        /**
         * Error code attached only by getOwner, to contract call failures.
         */
        const val ERROR_CONTRACT_CALL = 3001
    }
}
