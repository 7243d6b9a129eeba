/*
 * Dagger factory for CategoryViewModel_AssistedFactory. create wraps the AdApiService provider
 * once, and each get call builds a new assisted factory around that same provider through
 * newInstance. The static newInstance lets callers build the assisted factory directly, without
 * this wrapper.
 */
package io.mix.mixwallpaper.ui.category;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.AdApiService;

import javax.inject.Provider;

public final class CategoryViewModel_AssistedFactory_Factory implements Factory<CategoryViewModel_AssistedFactory> {
  private final Provider<AdApiService> adApiServiceProvider;

  public CategoryViewModel_AssistedFactory_Factory(Provider<AdApiService> adApiServiceProvider) {
    this.adApiServiceProvider = adApiServiceProvider;
  }

  @Override
  public CategoryViewModel_AssistedFactory get() {
    return newInstance(adApiServiceProvider);
  }

  public static CategoryViewModel_AssistedFactory_Factory create(
      Provider<AdApiService> adApiServiceProvider) {
    return new CategoryViewModel_AssistedFactory_Factory(adApiServiceProvider);
  }

  public static CategoryViewModel_AssistedFactory newInstance(Provider<AdApiService> adApiService) {
    return new CategoryViewModel_AssistedFactory(adApiService);
  }
}
