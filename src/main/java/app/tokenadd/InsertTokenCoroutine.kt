/*
 * Writes the given name and symbol as aliases onto the loaded token data, then stores that token.
 */
package app.tokenadd

import androidx.lifecycle.asFlow
import com.torsaren.wemixwallet.fragment.dialog.TokenAddViewModel

class InsertTokenCoroutine(val model:TokenAddViewModel, val name:String, val symbol:String) {

    suspend fun run() {
        //Alias Name
        model.tokenInfo.value!!.content.data!!.alias = name
        //Alias Symbol
        model.tokenInfo.value!!.content.data!!.aliasSymbol = symbol

        // The LiveData result becomes a flow that never completes, so this collect suspends until
        // its coroutine is cancelled.
        model.tokensRepository.insertToken(model.tokenInfo.value!!.content).asFlow().collect(
            InsertTokenCollector
        )
    }
}
