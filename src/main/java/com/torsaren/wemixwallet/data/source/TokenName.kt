/*
 * Reads a token's human-readable name with a no-argument name call, declaring one output type and
 * returning the result as a String.
 */
package com.torsaren.wemixwallet.data.source

import com.torsaren.wemixwallet.util.contract.NameOutputType
import com.torsaren.wemixwallet.util.contract.TokenContract
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Function

suspend fun fetchTokenName(tokenContract: TokenContract): String {
    val function = Function(
        "name",
        emptyList(),
        listOf<TypeReference<*>>(NameOutputType())
    )
    return tokenContract.callFunction(function, String::class.java).send()
}
