/*
 * Loads a token's details through contract calls and emits them to the given flow collector as one
 * Resource, either a success holding a Token or an error holding a message. A non-empty symbol,
 * decimal or alias from the caller is used as given, while an empty one is filled from a contract
 * call or, for the alias, the fetched name. Only the five caught exception types become error
 * emissions; any other exception propagates to the caller.
 */
package com.torsaren.wemixwallet.data.source

import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.Token
import kotlinx.coroutines.flow.FlowCollector
import org.web3j.ens.EnsResolutionException
import org.web3j.tx.exceptions.ContractCallException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException

internal suspend fun ContractRepository.emitTokenInfo(
    collector: FlowCollector<Resource<Token>>,
    contractAddress: String,
    symbol: String,
    decimal: String,
    iconImage: String,
    alias: String
) {
    try {
        val contract = createTokenContract(contractAddress)
        val name = callGetTokenName(contract)
        val tokenSymbol = if (symbol.isEmpty()) {
            callGetTokenSymbol(contract)
        } else {
            symbol
        }
        // The decimal result is turned into a string here, since Token receives it as text like
        // the caller-supplied value.
        val tokenDecimal = if (decimal.isEmpty()) {
            callGetTokenDecimal(contract).toString()
        } else {
            decimal
        }
        // The balance is read for the receiver's own address property, not for contractAddress.
        val balance = callGetTokenBalance(contract, address).toString()
        val tokenAlias = if (alias.isEmpty()) name else alias
        val token = Token(
            null,
            contractAddress,
            name,
            tokenSymbol,
            tokenDecimal,
            balance,
            iconImage,
            tokenAlias
        )
        // This emission happens only after every call above has returned, so no partly filled
        // Token is ever emitted.
        collector.emit(Resource.success(token))
    } catch (e: EnsResolutionException) {
        // When the exception carries no message, fixed text naming the exception type is used, and
        // the data slot is always null.
        collector.emit(
            Resource.error(
                e.message ?: "ContractRepository(getTokenInfoFlow) EnsResolutionException error",
                null
            )
        )
    } catch (e: ContractCallException) {
        collector.emit(
            Resource.error(
                e.message ?: "ContractRepository(getTokenInfoFlow) ContractCallException error",
                null
            )
        )
    } catch (e: ConnectException) {
        // ConnectException is a subclass of SocketException, so this branch must stay above the
        // SocketException one to be reached.
        collector.emit(
            Resource.error(
                e.message ?: "ContractRepository(getTokenInfoFlow) ConnectException error",
                null
            )
        )
    } catch (e: UnknownHostException) {
        collector.emit(
            Resource.error(
                e.message ?: "ContractRepository(getTokenInfoFlow) UnknownHostException error",
                null
            )
        )
    } catch (e: SocketException) {
        collector.emit(
            Resource.error(
                e.message ?: "ContractRepository(getTokenInfoFlow) SocketException error",
                null
            )
        )
    }
}
