/*
 * Supplies a new A2ARepository on each get() call, taking the A2AService its provider returns at
 * that moment.
 */
package com.torsaren.wemixwallet.data.source;

import com.torsaren.wemixwallet.data.source.remote.A2AService;

import javax.inject.Provider;

public final class A2ARepository_Factory implements Provider {
  private final Provider<A2AService> a2aServiceProvider;

  public A2ARepository_Factory(Provider<A2AService> a2aServiceProvider) {
    this.a2aServiceProvider = a2aServiceProvider;
  }

  @Override
  public Object get() {
    return new A2ARepository(a2aServiceProvider.get());
  }
}
