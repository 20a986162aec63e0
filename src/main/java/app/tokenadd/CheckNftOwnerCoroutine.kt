package app.tokenadd

import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel
import app.event.Event
import java.math.BigInteger

class CheckNftOwnerCoroutine(val model:TokenAddViewModel, val contractAddress:String, val tokenId:String) {

    suspend fun run() {
        // BigInteger(String) throws NumberFormatException if tokenId is not a decimal integer.
        model.ownerResult.value = Event(model.contractRepository.getOwner(contractAddress,
            BigInteger(tokenId)))
    }
}
