/*
 * Lets Dagger construct WallPaperListViewModel_AssistedFactory from the graph's
 * ApiWallPaperService provider. create() builds this factory around that provider, and get()
 * forwards to newInstance(), which calls the constructor directly.
 */
package io.mix.mixwallpaper.ui.category.wallpaper;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

/**
 * Dagger factory for the assisted factory. Each get() makes a new instance, and the provider is
 * passed on without being resolved.
 */
public final class WallPaperListViewModel_AssistedFactory_Factory implements Factory<WallPaperListViewModel_AssistedFactory> {
  /**
   * Kept and handed to each new assisted factory, which calls it only when it makes a view model.
   */
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public WallPaperListViewModel_AssistedFactory_Factory(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public WallPaperListViewModel_AssistedFactory get() {
    return newInstance(apiWallPaperServiceProvider);
  }

  /**
   * Static entry, so the component can build this factory without naming its constructor.
   */
  public static WallPaperListViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new WallPaperListViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  /**
   * Also usable directly by a caller that already holds a provider.
   */
  public static WallPaperListViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new WallPaperListViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
