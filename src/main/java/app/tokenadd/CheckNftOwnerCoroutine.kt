package app.tokenadd

import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel
import app.event.Event

class CheckNftOwnerCoroutine(val model:TokenAddViewModel, val contractAddress:String, val tokenId:String) {

    suspend fun run() {
        // A tokenId that is not a decimal integer is answered as an error, which hides the loading.
        val id = tokenId.toBigIntegerOrNull()
        model.ownerResult.value = Event(if (id == null) Resource.error("Invalid tokenId", null) else
            model.contractRepository.getOwner(contractAddress, id))
    }
}
