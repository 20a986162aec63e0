/*
 * Reads a token's decimals through a no-argument call and returns them as a BigInteger.
 */
package com.torsaren.wemixwallet.data.source

import com.torsaren.wemixwallet.util.contract.DecimalsOutputType
import com.torsaren.wemixwallet.util.contract.TokenContract
import java.math.BigInteger
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Function

suspend fun fetchTokenDecimal(tokenContract: TokenContract): BigInteger {
    val function = Function(
        "decimals",
        emptyList(),
        listOf<TypeReference<*>>(DecimalsOutputType())
    )
    // Balance divided by ten to this power gives the display amount; for example, 1500000 with 6
    // decimals is 1.5.
    return tokenContract.callFunction(function, BigInteger::class.java).send()
}
