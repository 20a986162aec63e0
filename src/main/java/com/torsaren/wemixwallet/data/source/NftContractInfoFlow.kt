/*
 * Looks up an NFT contract by address and emits its name as a single success Resource, built from
 * the address and the name with a null first field. No loading state is emitted before the work
 * starts. ENS, contract-call, connect and unknown-host failures each become an error Resource
 * carrying the exception message, or a fixed fallback text when the message is null. Any other
 * exception reaches the collector.
 */
package com.torsaren.wemixwallet.data.source

import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.NftContract
import kotlinx.coroutines.flow.FlowCollector
import org.web3j.ens.EnsResolutionException
import org.web3j.tx.exceptions.ContractCallException
import java.net.ConnectException
import java.net.UnknownHostException

internal suspend fun FlowCollector<Resource<NftContract>>.emitNftContractInfo(
    repository: ContractRepository,
    contractAddress: String
) {
    try {
        val contract = repository.createNftContract(contractAddress)
        // Runs after createNftContract inside the same try, so a failed name call also lands in
        // the catches below.
        val name = repository.callNftName(contract)
        val res = NftContract(null, contractAddress, name)
        emit(Resource.success(res))
    } catch (e: EnsResolutionException) {
        emit(
            Resource.error(
                e.message ?: "ContractRepository(getNftContractInfoLiveData) EnsResolutionException error",
                null
            )
        )
    } catch (e: ContractCallException) {
        emit(
            Resource.error(
                e.message ?: "ContractRepository(getNftContractInfoLiveData) ContractCallException error",
                null
            )
        )
    } catch (e: ConnectException) {
        emit(
            Resource.error(
                e.message ?: "ContractRepository(getNftContractInfoLiveData) ConnectException error",
                null
            )
        )
    } catch (e: UnknownHostException) {
        emit(
            Resource.error(
                e.message ?: "ContractRepository(getNftContractInfoLiveData) UnknownHostException error",
                null
            )
        )
    }
}
