/*
 * Dagger factory for UploadViewModel_AssistedFactory. create() builds this factory from a
 * provider, and get() wraps the stored provider in a new assisted factory on every call.
 */
package io.mix.mixwallpaper.ui.me.uplod;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiAccountService;

import javax.inject.Provider;

/**
 * Keeps a Provider rather than an instance, so the service is resolved only when a ViewModel is
 * actually created.
 */
public final class UploadViewModel_AssistedFactory_Factory implements Factory<UploadViewModel_AssistedFactory> {
  /**
   * Passed on unresolved; this class never calls get() on it.
   */
  private final Provider<ApiAccountService> apiAccountServiceProvider;

  public UploadViewModel_AssistedFactory_Factory(
      Provider<ApiAccountService> apiAccountServiceProvider) {
    this.apiAccountServiceProvider = apiAccountServiceProvider;
  }

  @Override
  public UploadViewModel_AssistedFactory get() {
    // Nothing is scoped here, so a caller that wants one shared assisted factory must keep the
    // result.
    return newInstance(apiAccountServiceProvider);
  }

  public static UploadViewModel_AssistedFactory_Factory create(
      Provider<ApiAccountService> apiAccountServiceProvider) {
    return new UploadViewModel_AssistedFactory_Factory(apiAccountServiceProvider);
  }

  /**
   * Shared by get(). Each call returns a new assisted factory wrapping the same provider.
   */
  public static UploadViewModel_AssistedFactory newInstance(
      Provider<ApiAccountService> apiAccountService) {
    return new UploadViewModel_AssistedFactory(apiAccountService);
  }
}
