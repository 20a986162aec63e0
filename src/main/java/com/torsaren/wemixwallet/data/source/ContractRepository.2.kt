package com.torsaren.wemixwallet.data.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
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
import org.web3j.tx.ReadonlyTransactionManager
import org.web3j.tx.exceptions.ContractCallException
import app.event.Event
import app.wallet.KeyManager
import java.math.BigInteger
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.web3j.tx.gas.DefaultGasProvider

class ContractRepository(
    private val usingWeb3j: Web3j,
    private val nftIpfsService: NftIpfsService,
    private val keyManager: KeyManager,
    private val context: Context
) {
    /**
     * Read once when the repository is built, so getTokenMyBalance always queries this address
     * even if the key changes later.
     */
    private var address = keyManager.getAddress(context).toString()

    /**
     * get nft name
     */
    private fun callNftName(contract: NFTContract): String {
        // send blocks and this is not a suspend function, so it runs on whatever thread collects
        // the flow.
        return contract.name().send()
    }
    /**
     * get token symbol
     */
    private suspend fun callGetTokenSymbol(contract: TokenContract): String {
        // send blocks, so it runs on IO. The new scope is not a child of the caller, so cancelling
        // the caller does not cancel the call.
        return CoroutineScope(Dispatchers.IO).async {
            contract.symbol().send()
        }.await()
    }

    /**
     * get token decimal
     */
    private suspend fun callGetTokenDecimal(contract: TokenContract): BigInteger {
        return CoroutineScope(Dispatchers.IO).async {
            contract.decimals().send()
        }.await()
    }
    /**
     * get token name
     */
    private suspend fun callGetTokenName(contract: TokenContract): String {
        return CoroutineScope(Dispatchers.IO).async {
            contract.name().send()
        }.await()
    }

    /**
     * get token balance
     */
    private suspend fun callGetTokenBalance(contract: TokenContract, address: String): BigInteger {
        return CoroutineScope(Dispatchers.IO).async {
            contract.balanceOf(address).send()
        }.await()
    }
    /**
     * get nft uri
     */
    private suspend fun callGetNftUri(contract: NFTContract, tokenId: BigInteger): String {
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
    private fun getNftMetaData(uri: String) = liveData {
        val data = nftIpfsService.getNftItem(stripIpfsScheme(uri))

        emit(data)
    }

    private fun stripIpfsScheme(uri: String): String {
        return if (uri.startsWith("ipfs://")) {
            uri.replace("ipfs://", "")
        } else {
            uri
        }
    }

    private fun createNftContract(contractAddress: String): NFTContract {
        return NFTContract(
            contractAddress,
            usingWeb3j,
            ReadonlyTransactionManager(usingWeb3j, null),
            DefaultGasProvider()
        )
    }

    private fun createTokenContract(contractAddress: String): TokenContract {
        return TokenContract(
            contractAddress,
            usingWeb3j,
            ReadonlyTransactionManager(usingWeb3j, null),
            DefaultGasProvider()
        )
    }

    /**
     * There is no error handling here, so a failed call reaches the collector after loading was
     * emitted.
     */
    fun getNftContractInfoFlow(contractAddress: String) = flow<Resource<String>> {
        emit(Resource.loading(""))
        emit(Resource.success(callNftName(createNftContract(contractAddress))))
    }

    fun getNftInfoLiveData(nftInfo: Pair<String, BigInteger>) = flow<Resource<String>> {
        emit(Resource.loading(null))

        val contract = createNftContract(nftInfo.first)
        val tokenUri = callGetNftUri(contract, nftInfo.second)
        emit(Resource.success(stripIpfsScheme(tokenUri)))
    }

    /**
     * Only the listed exceptions become an error Resource. Any other exception reaches the caller.
     */
    suspend fun getOwner(contractAddress: String, tokenId: BigInteger): Resource<String> = withContext(Dispatchers.IO) {
        try {
            val contract = createNftContract(contractAddress)
            val owner = callNftOwner(contract, tokenId)
            Resource.success(owner) //return type : <String>
        } catch (e: EnsResolutionException) {
            Resource.error(e.message ?: "ContractRepository(getNftContractInfoLiveData) EnsResolutionException error", null)
        } catch (e: ContractCallException) {
            // Only this case carries ERROR_CONTRACT_CALL, so callers can tell a failed contract
            // call apart from connection errors.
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
                         deicmal: String = "") = flow<Resource<Triple<String, String, String>>> {
        emit(Resource.loading(null))

        val contract = createTokenContract(contractAddress)
        // Each field calls the contract only when the caller passed an empty value, so supplying
        // all three skips the network entirely.
        val tokenName = alias.ifEmpty { callGetTokenName(contract) }
        val tokenSymbol = symbol.ifEmpty { callGetTokenSymbol(contract) }
        // Decimals are returned as a base-10 string, for example 18 becomes "18".
        val tokenDecimal = deicmal.ifEmpty { callGetTokenDecimal(contract).toString() }
        emit(Resource.success(Triple(tokenName, tokenSymbol, tokenDecimal)))
    }

    fun getTokenInfoLiveData(contractAddress: String,
                             alias: String = "",
                             iconImage: String = "",
                             symbol: String = "",
                             deicmal: String = ""): LiveData<Event<Resource<Triple<String, String, String>>>> {

        val liveData: MutableLiveData<Event<Resource<Triple<String, String, String>>>> = MutableLiveData()
        // setValue must run on the main thread, so this method must be called from it. The later
        // results use postValue because they arrive from IO.
        liveData.value = Event(Resource.loading(null))
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val contract = createTokenContract(contractAddress)
                val tokenName = alias.ifEmpty { callGetTokenName(contract) }
                val tokenSymbol = symbol.ifEmpty { callGetTokenSymbol(contract) }
                val tokenDecimal = deicmal.ifEmpty { callGetTokenDecimal(contract).toString() }
                liveData.postValue(Event(Resource.success(Triple(tokenName, tokenSymbol, tokenDecimal))))
            } catch (e: Exception) {
                // Any failure becomes an error, and the message may be empty.
                liveData.postValue(Event(Resource.error(e.message.orEmpty(), null)))
            }
        }
        return liveData
    }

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
            // Anything not matched above gets a fixed message and code -1 instead of the exception
            // text.
            e.printStackTrace()
            emit(Resource.error("네트워크 오류", null, -1))
        }
    }

    companion object {
        const val ERROR_CONTRACT_CALL = 3001
    }
}
