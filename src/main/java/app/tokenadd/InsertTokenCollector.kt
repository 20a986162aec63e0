package app.tokenadd

import fd.a_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Positive counts need no action; only zero or negative ones are reported.
 */
object InsertTokenCollector: FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        if (value.toLong() <= 0)
            a_2.a.b("insertToken Result Insert Fail")
    }
}
