package com.torsaren.wemixwallet.data.source.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.torsaren.wemixwallet.data.model.Nft;
import com.torsaren.wemixwallet.data.model.NftContract;
import com.torsaren.wemixwallet.data.model.Token;
import com.torsaren.wemixwallet.data.model.TransferHistory;

/**
 * The app's Room database ("wemix_wallet.db", opened in WalletComponent): the stored tokens, NFT
 * contracts and NFTs, and the transfer history.
 */
@Database(entities = {Token.class, Nft.class, NftContract.class, TransferHistory.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract TokenDao tokenDao();

    public abstract TransferHistoryDao transferHistoryDao();
}
