/*
 * Returns the balance a token contract reports for the given address as a BigInteger, with no
 * conversion applied.
 */
package com.torsaren.wemixwallet.data.source

import com.torsaren.wemixwallet.util.contract.TokenContract
import java.math.BigInteger

suspend fun fetchTokenBalance(tokenContract: TokenContract, myAddress: String): BigInteger {
    val response = tokenContract.getBalance(myAddress).send()
    return response
}
