/*
 * Reads the metadata URI of one NFT by building a tokenURI call with the token id and returning
 * its result as a String.
 */
package com.torsaren.wemixwallet.data.source

import com.torsaren.wemixwallet.util.contract.NFTContract
import com.torsaren.wemixwallet.util.contract.TokenUriOutputType
import java.math.BigInteger
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256

suspend fun fetchNftTokenUri(
    tokenContract: NFTContract,
    tokenId: BigInteger,
): String {
    // The id is encoded the same way as in the owner lookup, so it must also fit in uint256.
    val function = Function(
        "tokenURI",
        listOf(Uint256(tokenId)),
        listOf(TokenUriOutputType())
    )
    return tokenContract.callFunction(function, String::class.java).send()
}
