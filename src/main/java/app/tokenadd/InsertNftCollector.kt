package app.tokenadd

import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel
import app.event.Event
import fd.a_2
import kotlinx.coroutines.flow.FlowCollector

class InsertNftCollector(val model:TokenAddViewModel): FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // A positive count means a row was stored; postValue works from any thread.
        if (value.toLong() > 0)
            model.ownerCheckTrigger.postValue(Event(Unit))
        else
            a_2.a.b("insertNft Result Insert Fail")
    }
}
