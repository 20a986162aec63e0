/*
 * Every read goes through callFunction, so no call happens until the returned RemoteFunctionCall
 * is sent; results come back as plain Java values.
 */
package com.torsaren.wemixwallet.util.contract

import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.abi.datatypes.generated.Uint8
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.RemoteFunctionCall
import org.web3j.tx.Contract
import org.web3j.tx.TransactionManager
import org.web3j.tx.gas.ContractGasProvider
import java.math.BigInteger

/**
 * An ERC-20 token contract, read through eth_call: name, symbol, decimals and an owner's balance.
 */
class TokenContract(
    contractAddress: String,
    web3j: Web3j,
    transactionManager: TransactionManager,
    gasProvider: ContractGasProvider
) : Contract("", contractAddress, web3j, transactionManager, gasProvider) {

    /**
     * Works like NFTContract.callFunction: it decodes the one output and unwraps it to returnType.
     */
    fun <T> callFunction(function: Function, returnType: Class<T>): RemoteFunctionCall<T> =
        executeRemoteCallSingleValueReturn(function, returnType)

    fun name(): RemoteFunctionCall<String> =
        callFunction(Function("name", emptyList(), listOf<TypeReference<*>>(NameOutputType())), String::class.java)

    fun symbol(): RemoteFunctionCall<String> =
        callFunction(Function("symbol", emptyList(), listOf<TypeReference<*>>(SymbolOutputType())), String::class.java)

    /**
     * The uint8 result is unwrapped to a BigInteger, for example 18.
     */
    fun decimals(): RemoteFunctionCall<BigInteger> =
        callFunction(Function("decimals", emptyList(), listOf<TypeReference<*>>(DecimalsOutputType())), BigInteger::class.java)

    /**
     * The anonymous TypeReference subclass keeps Uint256 at run time. The balance is the raw
     * integer and is not scaled by decimals, so 1.5 tokens with 18 decimals come back as
     * 1500000000000000000.
     */
    fun balanceOf(owner: String): RemoteFunctionCall<BigInteger> =
        callFunction(
            Function("balanceOf", listOf(Address(owner)), listOf<TypeReference<*>>(object : TypeReference<Uint256>() {})),
            BigInteger::class.java
        )

    /**
     * Another name for balanceOf.
     */
    fun getBalance(owner: String): RemoteFunctionCall<BigInteger> = balanceOf(owner)
}

/**
 * Shared with NFTContract, whose name call uses it too.
 */
class NameOutputType : TypeReference<Utf8String>()

class SymbolOutputType : TypeReference<Utf8String>()

class DecimalsOutputType : TypeReference<Uint8>()
