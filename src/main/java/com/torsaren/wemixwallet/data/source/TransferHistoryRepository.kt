/*
 * Exposes the transfer-history DAO queries as LiveData. Each DAO Flow is collected on the IO
 * dispatcher while observed, so every emission reaches observers as a new LiveData value without
 * database work on the main thread.
 */
package com.torsaren.wemixwallet.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torsaren.wemixwallet.data.model.TransferHistory
import com.torsaren.wemixwallet.data.source.local.db.TransferHistoryDao
import kotlinx.coroutines.Dispatchers

class TransferHistoryRepository(
    private val transferHistoryDao: TransferHistoryDao
) {

    fun getAllTransferHistories(): LiveData<List<TransferHistory>> =
        transferHistoryDao.getAllTransferHistories().asLiveData(Dispatchers.IO)

    fun getTransferHistoriesByContract(contractAddress: String): LiveData<List<TransferHistory>> =
        transferHistoryDao.getTransferHistoriesByContract(contractAddress).asLiveData(Dispatchers.IO)

    fun getLatestTransferHistory(): LiveData<TransferHistory> =
        transferHistoryDao.getLatestTransferHistory().asLiveData(Dispatchers.IO)
}
