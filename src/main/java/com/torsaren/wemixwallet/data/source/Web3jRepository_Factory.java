/*
 * Builds a new Web3jRepository on each get() call from a KeyManager, an Android Context, a Web3j
 * client and the transfer history DAO.
 */
package com.torsaren.wemixwallet.data.source;

import android.content.Context;

import com.torsaren.wemixwallet.data.source.local.db.TransferHistoryDao;

import javax.inject.Provider;

import app.wallet.KeyManager;
import org.web3j.protocol.Web3j;


public final class Web3jRepository_Factory implements Provider {
  private final Provider<KeyManager> keyManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Web3j> usingWeb3jProvider;

  private final Provider<TransferHistoryDao> transferHistoryDaoProvider;

  public Web3jRepository_Factory(Provider<KeyManager> keyManagerProvider,
      Provider<Context> contextProvider, Provider<Web3j> usingWeb3jProvider,
      Provider<TransferHistoryDao> transferHistoryDaoProvider) {
    this.keyManagerProvider = keyManagerProvider;
    this.contextProvider = contextProvider;
    this.usingWeb3jProvider = usingWeb3jProvider;
    this.transferHistoryDaoProvider = transferHistoryDaoProvider;
  }

  @Override
  public Object get() {
    // The four providers are queried once each per call, in the order the repository constructor
    // takes them: KeyManager, Context, Web3j, then the DAO.
    return new Web3jRepository(keyManagerProvider.get(), contextProvider.get(), usingWeb3jProvider.get(), transferHistoryDaoProvider.get());
  }
}
