package com.torsaren.wemixwallet.data.source.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torsaren.wemixwallet.data.model.TransferHistory;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The transfer history, newest first. A send stores a pending row and later its final row under
 * the same nonce, so an insert replaces the row it meets.
 */
@Dao
public interface TransferHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertTransferHistories(TransferHistory transferHistory);

    @Query("SELECT * FROM TransferHistory ORDER BY date DESC")
    Flow<List<TransferHistory>> getAllTransferHistories();

    @Query("SELECT * FROM TransferHistory WHERE contract_address = :contractAddress ORDER BY date DESC")
    Flow<List<TransferHistory>> getTransferHistoriesByContract(String contractAddress);

    @Query("SELECT * FROM TransferHistory ORDER BY date DESC LIMIT 1")
    Flow<TransferHistory> getLatestTransferHistory();
}
