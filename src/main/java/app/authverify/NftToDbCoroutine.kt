/*
 * Loads an NFT from the token database into nftData. When isExistNft does not return exactly 1, it
 * launches an IO coroutine that inserts each nftFlow value and then reads it back, and returns
 * without waiting; a null nftFlow does nothing.
 */
package app.authverify

import androidx.lifecycle.viewModelScope
import com.torsaren.wemixwallet.activity.authVerify.fragment.ServiceNftViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

suspend fun ServiceNftViewModel.nftToDbCoroutine(nftAddress: String, nftTokenId: String) {
    if (tokensRepository.isExistNft(nftAddress, nftTokenId) == 1) {
        tokensRepository.getNft(nftAddress, nftTokenId).collect(NftFlowCollector(this))
    } else {
        viewModelScope.launch(Dispatchers.IO) {
            nftFlow?.collect {
                tokensRepository.insertNft(it).collect()
                tokensRepository.getNft(nftAddress, nftTokenId).collect(NftFlowCollector(this@nftToDbCoroutine))
            }
        }
    }
}
