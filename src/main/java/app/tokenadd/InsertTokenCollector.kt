/*
 * Logs an insert failure when the result is zero or negative; a positive result, such as 1, is
 * ignored.
 */
package app.tokenadd

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

object InsertTokenCollector: FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        if (value.toLong() <= 0)
            Timber.d("insertToken Result Insert Fail")
    }
}
