package app.fragment

import com.torsaren.wemixwallet.fragment.NftViewModel
import kotlinx.coroutines.flow.collect

// 삭제 결과가 올 때마다 NFT 개수를 다시 불러온다.
suspend fun loadNftDetailCoroutine(model: NftViewModel, nftId: Long): Unit {
    // Suspends until the delete flow completes, reloading the count per emission.
    model.tokensRepository.deleteNft(nftId).collect{
        model.reloadNftCount()
    }
}
