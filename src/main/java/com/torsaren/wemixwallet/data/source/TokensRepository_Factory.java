/*
 * Creates a TokensRepository on each get() call, pairing the token DAO with the token-list API
 * service taken from their providers.
 */
package com.torsaren.wemixwallet.data.source;

import com.torsaren.wemixwallet.data.source.local.db.TokenDao;
import com.torsaren.wemixwallet.data.source.remote.TokenListApiService;

import javax.inject.Provider;

public final class TokensRepository_Factory implements Provider {
  private final Provider<TokenDao> tokensDaoProvider;

  private final Provider<TokenListApiService> tokenListApiServiceProvider;

  public TokensRepository_Factory(Provider<TokenDao> tokensDaoProvider,
      Provider<TokenListApiService> tokenListApiServiceProvider) {
    this.tokensDaoProvider = tokensDaoProvider;
    this.tokenListApiServiceProvider = tokenListApiServiceProvider;
  }

  @Override
  public Object get() {
    // The DAO provider is asked first, then the API service provider, each once per call.
    return new TokensRepository(tokensDaoProvider.get(), tokenListApiServiceProvider.get());
  }
}
