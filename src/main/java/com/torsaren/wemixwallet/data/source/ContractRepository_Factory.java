/*
 * Builds a new ContractRepository on each get() call from four providers: a Web3j client, the NFT
 * IPFS service, a KeyManager and an Android Context.
 */
package com.torsaren.wemixwallet.data.source;

import android.content.Context;

import com.torsaren.wemixwallet.data.source.remote.NftIpfsService;

import javax.inject.Provider;

import app.wallet.KeyManager;
import org.web3j.protocol.Web3j;


public final class ContractRepository_Factory implements Provider {
  private final Provider<Web3j> usingWeb3jProvider;

  private final Provider<NftIpfsService> nftIpfsServiceProvider;

  private final Provider<KeyManager> keyManagerProvider;

  private final Provider<Context> contextProvider;

  public ContractRepository_Factory(Provider<Web3j> usingWeb3jProvider,
      Provider<NftIpfsService> nftIpfsServiceProvider, Provider<KeyManager> keyManagerProvider,
      Provider<Context> contextProvider) {
    this.usingWeb3jProvider = usingWeb3jProvider;
    this.nftIpfsServiceProvider = nftIpfsServiceProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Each provider's get() is called once per call, in constructor order. Whether those calls
    // return shared or fresh instances depends on the providers, not on this factory.
    return new ContractRepository(usingWeb3jProvider.get(), nftIpfsServiceProvider.get(), keyManagerProvider.get(), contextProvider.get());
  }
}
