/*
 * Flow collector that cancels the coroutine scope it was given.
 */
package app.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class InsertResultCollector(private val scope: CoroutineScope) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // A non-positive insert result stops the scope
        if(value.toLong() <= 0){
            scope.cancel()
        }
    }
}
