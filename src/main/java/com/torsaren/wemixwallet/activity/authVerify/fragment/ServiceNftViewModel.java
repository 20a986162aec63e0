/*
 * Holds the state of the NFT service screen for ServiceNftFragment, which creates it in the
 * fragment's own store. The fragment writes contract, from, to and token id into LiveData fields,
 * hands this ViewModel to background coroutines that load the NFT and estimate gas, and observes
 * nftDataLive, contractResultLive and transferHistoryLive. Each read-only LiveData field is the
 * very object of its mutable partner, so a value set on one reaches observers of the other.
 */
package com.torsaren.wemixwallet.activity.authVerify.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.model.Nft;
import com.torsaren.wemixwallet.data.model.TransferHistory;
import com.torsaren.wemixwallet.data.source.ContractRepository;
import com.torsaren.wemixwallet.data.source.TokensRepository;
import com.torsaren.wemixwallet.data.source.Web3jRepository;

import app.event.Event;

import java.math.BigInteger;

import kotlinx.coroutines.flow.Flow;

public final class ServiceNftViewModel extends ViewModel {
    public final ContractRepository contractRepository;
    /**
     * Each NFT result is wrapped in an Event, and the fragment observes it through EventObserver.
     */
    public final MutableLiveData<Event<Resource<Nft>>> contractResult;
    public final LiveData<Event<Resource<Nft>>> contractResultLive;
    /**
     * These four start without a value and are filled by ServiceNftFragment.onViewCreated only
     * when all four are non-empty.
     */
    public final MutableLiveData<String> contractAddress;
    public final MutableLiveData<String> toAddress;
    public final MutableLiveData<String> tokenId;
    public final MutableLiveData<String> fromAddress;

    /**
     * Fee, nonce and gas limit start at BigInteger.ZERO rather than null, so they can be read
     * before any estimate has run.
     */
    public BigInteger maxFee;
    public BigInteger maxPriorityFee;
    public BigInteger nonce;
    public BigInteger gasLimit;

    public final MutableLiveData<Resource<TransferHistory>> transferHistory;

    public final LiveData<Resource<TransferHistory>> transferHistoryLive;

    public String encodedData;

    public final MutableLiveData<Boolean> loading;
    /** The same LiveData as loading: true until the fee estimate succeeded. */
    public final MutableLiveData<Boolean> isRequested;
    /** True once the fee estimate succeeded (EstimateGasCoroutine). */
    public boolean feeEnough;
    /** NFTs to store and show when the NFT is not stored yet (NftToDbCoroutine); nothing sets it. */
    public Flow<Nft> nftFlow;

    public final MutableLiveData<String> feeText;
    public final LiveData<String> feeTextLive;

    public final MutableLiveData<Nft> nftData;

    public final LiveData<Nft> nftDataLive;

    public final Web3jRepository web3jRepository;
    public final TokensRepository tokensRepository;

    public boolean eventFromQR;

    /**
     * The repositories are only stored; the constructor itself makes no repository call.
     */
    public ServiceNftViewModel(Web3jRepository web3jRepository, ContractRepository contractRepository, TokensRepository tokensRepository) {
        this.web3jRepository = web3jRepository;
        this.contractRepository = contractRepository;
        this.tokensRepository = tokensRepository;

        MutableLiveData<Nft> mutableLiveData = new MutableLiveData<>();
        this.nftData = mutableLiveData;
        this.nftDataLive = mutableLiveData;

        this.contractResult = new MutableLiveData<>();
        this.contractResultLive = this.contractResult;
        this.contractAddress = new MutableLiveData<>();
        this.toAddress = new MutableLiveData<>();
        this.tokenId = new MutableLiveData<>();
        this.fromAddress = new MutableLiveData<>();

        this.feeText = new MutableLiveData<>();
        this.feeTextLive = this.feeText;

        // loading holds TRUE from construction, before any job has run.
        this.loading = new MutableLiveData<>(Boolean.TRUE);
        this.isRequested = this.loading;
        this.maxFee = BigInteger.ZERO;
        this.maxPriorityFee = BigInteger.ZERO;
        this.nonce = BigInteger.ZERO;
        this.gasLimit = BigInteger.ZERO;

        this.transferHistory = new MutableLiveData<>();
        this.transferHistoryLive = this.transferHistory;
    }
}
