/*
 * Forwards every NFT count the flow emits into the view model's count LiveData with postValue,
 * which works off the main thread.
 */
package com.torsaren.wemixwallet.fragment

import kotlinx.coroutines.flow.FlowCollector

class NftAllCountCollector(val model: NftViewModel): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model._allCount.postValue(value)
    }
}
