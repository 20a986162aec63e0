/*
 * Reads a token's ticker symbol with a no-argument symbol call built the same way as the name
 * lookup, returning the result as a String.
 */
package com.torsaren.wemixwallet.data.source

import com.torsaren.wemixwallet.util.contract.SymbolOutputType
import com.torsaren.wemixwallet.util.contract.TokenContract
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Function

suspend fun fetchTokenSymbol(tokenContract: TokenContract): String {
    val function = Function(
        "symbol",
        emptyList(),
        listOf<TypeReference<*>>(SymbolOutputType())
    )
    return tokenContract.callFunction(function, String::class.java).send()
}
