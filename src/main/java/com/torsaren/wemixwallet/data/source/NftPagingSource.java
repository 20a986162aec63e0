package com.torsaren.wemixwallet.data.source;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import com.torsaren.wemixwallet.data.model.Nft;
import com.torsaren.wemixwallet.data.model.NftContract;
import com.torsaren.wemixwallet.data.model.NftListSection;
import com.torsaren.wemixwallet.data.source.local.db.TokenDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import app.log.AppLog;

// Loads one NFT contract section per page, keyed by position
public final class NftPagingSource extends PagingSource<Integer, NftListSection>{

    private final TokenDao tokensDao;

    public NftPagingSource(TokenDao tokensDao){
        this.tokensDao = tokensDao;
    }

    /**
     * A refresh restarts at the page nearest the anchor: prevKey + 1, or nextKey - 1 when there is
     * no previous page. For example, an anchor page with prevKey 2 refreshes at key 3.
     */
    @Override
    public Integer getRefreshKey(PagingState<Integer, NftListSection> state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null)
            return null;

        PagingSource.LoadResult.Page<Integer, NftListSection> anchorPage = state.closestPageToPosition(anchorPosition);
        Integer refreshKey = anchorPage != null
                ? anchorPage.getPrevKey() != null
                ? anchorPage.getPrevKey() + 1
                : null
                : null;

        if (refreshKey == null) {
            PagingSource.LoadResult.Page<Integer, NftListSection> anchorPageData = state.closestPageToPosition(anchorPosition);
            refreshKey = anchorPageData != null
                    ? anchorPageData.getNextKey() != null
                    ? anchorPageData.getNextKey() - 1
                    : null
                    : null;
        }

        return refreshKey;
    }

    @Override
    public Object load(LoadParams<Integer> params, Continuation<? super LoadResult<Integer, NftListSection>> continuation) {
        // With no key the load starts at 1. Each key is the lowest NFT contract id looked up.
        int position = params.getKey() != null ? (int) params.getKey() : 1;

        AppLog.LOGGER.debug("position: " + position);

        try {
            // The DAO declares no checked exceptions; this keeps the IOException catch valid
            if (false) {
                throw (IOException) null;
            }
            // The contract with the lowest id from this key on: a deleted id is passed over, and
            // paging ends after the last contract, because nextKey stays null.
            NftContract contract = null;
            for (NftContract stored : tokensDao.getNftContracts()) {
                if (stored.getId() != null && stored.getId() >= position) {
                    contract = stored;
                    break;
                }
            }

            final List<NftListSection> sectionList = new ArrayList<>();
            Integer nextKey = null;

            if (contract != null) {
                nextKey = contract.getId() + 1;
            }

            if (contract != null) {
                List<Nft> nftList = tokensDao.getNftsByContract(contract.getContract());
                // A contract with no NFTs gives an empty page, but paging still moves on to the
                // next id.
                if (!nftList.isEmpty()) {
                    // A null contract id is shown as 0.
                    sectionList.add(new NftListSection(contract.getId() == null ? 0 : contract.getId(), contract.getName(), nftList.size(), nftList));
                }
            }

            AppLog.LOGGER.debug("nextKey: " + nextKey);

            // Key 1 has no previous page. For example, position 4 gives prevKey 3, and nextKey 5
            // when contract 4 exists.
            return new LoadResult.Page<>(sectionList, position == 1 ? null : position - 1, nextKey);
        } catch (IOException e) {
            return new LoadResult.Error<>(e);
        }
    }


}
