/*
 * Turns the result of an NFT insert into the next step: a count above zero, such as 1, posts an
 * owner-check event, while zero or less is only logged.
 */
package app.tokenadd

import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel
import app.event.Event
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class InsertNftCollector(val model:TokenAddViewModel): FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        if (value.toLong() > 0)
            model.ownerCheckTrigger.postValue(Event(Unit))
        else
            Timber.d("insertNft Result Insert Fail")
    }
}
