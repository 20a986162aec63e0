/*
 * Each method builds an ABI function, and callFunction turns it into a RemoteFunctionCall whose
 * eth_call runs only when send or sendAsync is called.
 */
package com.torsaren.wemixwallet.util.contract

import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.RemoteFunctionCall
import org.web3j.tx.Contract
import org.web3j.tx.TransactionManager
import org.web3j.tx.gas.ContractGasProvider
import java.math.BigInteger

/**
 * An ERC-721 contract, read through eth_call: its name, a token's URI and a token's owner.
 */
class NFTContract(
    contractAddress: String,
    web3j: Web3j,
    transactionManager: TransactionManager,
    gasProvider: ContractGasProvider
) : Contract("", contractAddress, web3j, transactionManager, gasProvider) {

    /**
     * web3j decodes the single output as the function's TypeReference says and returns its Java
     * value; for example, an Address comes back as its hex string.
     */
    fun <T> callFunction(function: Function, returnType: Class<T>): RemoteFunctionCall<T> =
        executeRemoteCallSingleValueReturn(function, returnType)

    /**
     * NameOutputType is declared in TokenContract.kt, in this package.
     */
    fun name(): RemoteFunctionCall<String> =
        callFunction(Function("name", emptyList(), listOf<TypeReference<*>>(NameOutputType())), String::class.java)

    /** The body of fetchNftTokenUri (NftTokenUri.kt). */
    fun tokenUri(tokenId: BigInteger): RemoteFunctionCall<String> =
        callFunction(Function("tokenURI", listOf(Uint256(tokenId)), listOf<TypeReference<*>>(TokenUriOutputType())), String::class.java)

    /** The body of fetchNftOwner (NftOwner.kt). */
    fun ownerOf(tokenId: BigInteger): RemoteFunctionCall<String> =
        callFunction(Function("ownerOf", listOf(Uint256(tokenId)), listOf<TypeReference<*>>(OwnerOfOutputType())), String::class.java)
}

/**
 * Named subclasses keep the generic argument at run time, and TypeReference reads it to know which
 * ABI type to decode.
 */
class OwnerOfOutputType : TypeReference<Address>()

class TokenUriOutputType : TypeReference<Utf8String>()
