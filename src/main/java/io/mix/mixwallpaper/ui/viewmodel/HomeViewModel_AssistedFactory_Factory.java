/*
 * Dagger's recipe for HomeViewModel_AssistedFactory. create() builds this factory from a provider
 * of ApiWallPaperService, and get() builds an assisted factory from that provider.
 */
package io.mix.mixwallpaper.ui.viewmodel;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

/**
 * get, create and newInstance each return a new object wrapping the same provider, so no instance
 * is shared.
 */
public final class HomeViewModel_AssistedFactory_Factory implements Factory<HomeViewModel_AssistedFactory> {
  /**
   * Passed through unresolved; in this code, get() on it is called only inside
   * HomeViewModel_AssistedFactory.create.
   */
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public HomeViewModel_AssistedFactory_Factory(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public HomeViewModel_AssistedFactory get() {
    return newInstance(apiWallPaperServiceProvider);
  }

  public static HomeViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new HomeViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  /**
   * Static, so code that holds just a provider can build an assisted factory without this wrapper.
   */
  public static HomeViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new HomeViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
