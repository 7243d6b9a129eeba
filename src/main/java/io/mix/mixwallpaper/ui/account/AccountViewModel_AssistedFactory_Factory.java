/*
 * Supplies AccountViewModel_AssistedFactory to the dependency graph. get() and the static
 * newInstance both wrap the same service Provider in a new factory, and create builds this
 * supplier around that Provider. Nothing is cached here, so each get() returns a fresh
 * AccountViewModel_AssistedFactory.
 */
package io.mix.mixwallpaper.ui.account;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiAccountService;

import javax.inject.Provider;

public final class AccountViewModel_AssistedFactory_Factory implements Factory<AccountViewModel_AssistedFactory> {
  private final Provider<ApiAccountService> apiAccountServiceProvider;

  public AccountViewModel_AssistedFactory_Factory(
      Provider<ApiAccountService> apiAccountServiceProvider) {
    this.apiAccountServiceProvider = apiAccountServiceProvider;
  }

  @Override
  public AccountViewModel_AssistedFactory get() {
    return newInstance(apiAccountServiceProvider);
  }

  public static AccountViewModel_AssistedFactory_Factory create(
      Provider<ApiAccountService> apiAccountServiceProvider) {
    return new AccountViewModel_AssistedFactory_Factory(apiAccountServiceProvider);
  }

  public static AccountViewModel_AssistedFactory newInstance(
      Provider<ApiAccountService> apiAccountService) {
    return new AccountViewModel_AssistedFactory(apiAccountService);
  }
}
