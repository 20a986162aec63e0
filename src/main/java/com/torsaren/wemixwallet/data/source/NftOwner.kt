/*
 * Asks an NFT contract who owns one token by building an ownerOf call and returning its result as
 * a String.
 */
package com.torsaren.wemixwallet.data.source

import com.torsaren.wemixwallet.util.contract.NFTContract
import com.torsaren.wemixwallet.util.contract.OwnerOfOutputType
import java.math.BigInteger
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256

suspend fun fetchNftOwner(
    tokenContract: NFTContract,
    tokenId: BigInteger,
): String {
    // The id is encoded as uint256, so it must be non-negative.
    val function = Function(
        "ownerOf",
        listOf(Uint256(tokenId)),
        listOf(OwnerOfOutputType())
    )
    return tokenContract.callFunction(function, String::class.java).send()
}
