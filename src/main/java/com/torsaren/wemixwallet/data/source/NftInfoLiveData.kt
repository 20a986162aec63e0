/*
 * Loads one NFT's details from a pair of contract address and token id. It emits LOADING, reads
 * the token URI from the contract, strips its IPFS scheme, then waits on the repository's metadata
 * LiveData and emits a single SUCCESS or ERROR. Contract and network exceptions, and
 * NullPointerException, become an error Resource with the exception message, or a fixed fallback
 * when the message is null.
 */
package com.torsaren.wemixwallet.data.source

import androidx.lifecycle.asFlow
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.Status
import com.torsaren.wemixwallet.data.model.Nft
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import org.web3j.ens.EnsResolutionException
import org.web3j.tx.exceptions.ContractCallException
import java.math.BigInteger
import java.net.ConnectException
import java.net.UnknownHostException

internal suspend fun FlowCollector<Resource<Nft>>.emitNftInfo(
    repository: ContractRepository,
    info: Pair<String, String>
){
    emit(Resource.loading(null))

    try {
        val contract = repository.createNftContract(info.first)
        // The token id string is parsed as a base-10 BigInteger, so "42" requests token 42.
        val mTokenUri = repository.callGetNftUri(contract, BigInteger(info.second))
        val tokenUri = repository.stripIpfsScheme(mTokenUri)

        // The first state past LOADING is the result; LiveData.asFlow itself never completes.
        repository.getNftMetaData(tokenUri).asFlow().first { it.status != Status.LOADING }.let { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // A success whose data is null still emits SUCCESS, with null as the payload
                    // instead of an Nft.
                    emit(Resource.success(
                        resource.data?.let {
                            // Keeps the URI as the contract returned it, not the stripped form
                            // used for the metadata fetch.
                            Nft(null, info.first, it, info.second, mTokenUri)
                        }
                    ))
                }
                // An error without a message falls back to a fixed text so the collector always
                // gets one.
                Status.ERROR -> emit(
                    Resource.error(
                        resource.message ?: "Metada Load Fail",
                        null
                    )
                )
                else -> {}
            }
        }
    } catch (e: EnsResolutionException) {
        emit(
            Resource.error(
                e.message ?: "ContractRepository(getNftInfoLiveData) EnsResolutionException error",
                null
            )
        )
    } catch (e: ContractCallException) {
        emit(
            Resource.error(
                e.message ?: "ContractRepository(getNftInfoLiveData) ContractCallException error",
                null
            )
        )
    } catch (e: NullPointerException) {
        emit(
            Resource.error(
                e.message ?: "ContractRepository(getNftInfoLiveData) NullPointerException error",
                null
            )
        )
    } catch (e: ConnectException) {
        emit(
            Resource.error(
                e.message ?: "ContractRepository(getNftInfoLiveData) ConnectException error",
                null
            )
        )
    } catch (e: UnknownHostException) {
        emit(
            Resource.error(
                e.message ?: "ContractRepository(getNftInfoLiveData) UnknownHostException error",
                null
            )
        )
    }
}
