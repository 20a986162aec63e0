/*
 * Runs NftPagingSource over an in-memory Room database that holds three NFT contracts with ids 1,
 * 2 and 4, and three NFTs. It then pages with a load size of 2 until nextKey is null. Each section
 * is recorded as its title and count. The result must leave out the contract with no NFTs and
 * carry on past the missing id 3.
 */
package com.torsaren.wemixwallet.data.source

import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.torsaren.wemixwallet.data.model.Nft
import com.torsaren.wemixwallet.data.model.NftContract
import com.torsaren.wemixwallet.data.source.local.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The NFT tab pages over the stored contracts, one section each: a contract without NFTs shows no
 * section, and a contract id that is missing does not end the list.
 */
@RunWith(RobolectricTestRunner::class)
class NftPagingSourceTest {
    @Test
    fun pagesOverEveryContractThatHoldsNfts() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.tokenDao()
        dao.insertNftContract(NftContract(1, "0xa", "First"))
        dao.insertNftContract(NftContract(2, "0xb", "Empty"))
        dao.insertNftContract(NftContract(4, "0xc", "After a gap"))
        dao.insertNft(Nft(null, "0xa", "{}", "1", "ipfs://a1"))
        dao.insertNft(Nft(null, "0xa", "{}", "2", "ipfs://a2"))
        dao.insertNft(Nft(null, "0xc", "{}", "7", "ipfs://c7"))
        val source = NftPagingSource(dao)

        val sections = mutableListOf<String>()
        // A Refresh with a null key starts at the beginning. Each Append then uses the previous
        // page's nextKey, so the loop ends only when a page reports no next key.
        var page = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        sections += page.data.map { "${it.titleName} ${it.count}" }
        while (page.nextKey != null) {
            page = source.load(PagingSource.LoadParams.Append(page.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
            sections += page.data.map { "${it.titleName} ${it.count}" }
        }

        assertEquals(listOf("First 2", "After a gap 1"), sections)
        db.close()
    }
}
