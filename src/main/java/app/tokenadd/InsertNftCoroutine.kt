/*
 * Inserts the NFT through the tokens repository and hands each result to InsertNftCollector, which
 * may start the owner check.
 */
package app.tokenadd

import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel

class InsertNftCoroutine(val model:TokenAddViewModel, val nft: Nft) {

    suspend fun run() {
        model.tokensRepository.insertNft(nft)
            .collect(InsertNftCollector(model))
    }
}
