/*
 * Creates a new TransferHistoryRepository on each get() call around the TransferHistoryDao its
 * provider returns at that moment; the factory itself caches nothing.
 */
package com.torsaren.wemixwallet.data.source;

import com.torsaren.wemixwallet.data.source.local.db.TransferHistoryDao;

import javax.inject.Provider;

public final class TransferHistoryRepository_Factory implements Provider {
  private final Provider<TransferHistoryDao> transferHistoryDaoProvider;

  public TransferHistoryRepository_Factory(
      Provider<TransferHistoryDao> transferHistoryDaoProvider) {
    this.transferHistoryDaoProvider = transferHistoryDaoProvider;
  }

  @Override
  public Object get() {
    return new TransferHistoryRepository(transferHistoryDaoProvider.get());
  }
}
