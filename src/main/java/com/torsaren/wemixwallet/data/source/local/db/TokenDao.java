/*
 * The three table names contain dots, so each is quoted with backticks; otherwise SQLite would
 * read the part before the dot as a database name.
 */
package com.torsaren.wemixwallet.data.source.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torsaren.wemixwallet.data.model.Nft;
import com.torsaren.wemixwallet.data.model.NftContract;
import com.torsaren.wemixwallet.data.model.Token;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Tokens, NFT contracts and NFTs. An insert answers the new row id, or -1 when the row is ignored;
 * the exists queries answer the number of matching rows.
 */
@Dao
public interface TokenDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertToken(Token token);

    /**
     * Room runs a Flow query again and emits a new list whenever the table changes; the List and
     * single-row queries run once and block, so they belong off the main thread.
     */
    @Query("SELECT * FROM `tokens.db` ORDER BY id")
    Flow<List<Token>> observeTokens();

    @Query("SELECT COUNT(*) FROM `tokens.db` WHERE contract = :contract")
    int tokenExists(String contract);

    /**
     * Answers the number of rows changed, which is 0 when the contract is not stored; the balance
     * is kept as text.
     */
    @Query("UPDATE `tokens.db` SET balance = :balance WHERE contract = :contract")
    int updateTokenBalance(String contract, String balance);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertNftContract(NftContract nftContract);

    @Query("SELECT COUNT(*) FROM `nft.contract.db` WHERE contract = :contract")
    int nftContractExists(String contract);

    @Query("SELECT * FROM `nft.contract.db` ORDER BY id")
    List<NftContract> getNftContracts();

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM `nft.contract.db` WHERE id = :id")
    NftContract getNftContractById(int id);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertNft(Nft nft);

    @Query("SELECT COUNT(*) FROM `nfts.db`")
    int countNfts();

    @Query("SELECT * FROM `nfts.db` ORDER BY id")
    Flow<List<Nft>> observeNfts();

    @Query("SELECT * FROM `nfts.db` WHERE contract = :contract ORDER BY id")
    List<Nft> getNftsByContract(String contract);

    /**
     * Null when that token is not stored.
     */
    @Query("SELECT * FROM `nfts.db` WHERE contract = :contract AND tokenId = :tokenId")
    Nft getNft(String contract, String tokenId);

    @Query("SELECT COUNT(*) FROM `nfts.db` WHERE contract = :contract AND tokenId = :tokenId")
    int nftExists(String contract, String tokenId);

    /**
     * Each delete answers the number of rows removed, which is 0 when nothing matched.
     */
    @Query("DELETE FROM `nfts.db` WHERE id = :id")
    int deleteNftById(long id);

    @Query("DELETE FROM `nfts.db` WHERE contract = :contract AND tokenId = :tokenId")
    int deleteNft(String contract, String tokenId);
}
