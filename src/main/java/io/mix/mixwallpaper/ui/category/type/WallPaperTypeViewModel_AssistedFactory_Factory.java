/*
 * Dagger's provider for WallPaperTypeViewModel_AssistedFactory. create wraps the service provider
 * once, and every get passes that same provider to newInstance. All assisted factories it makes
 * therefore share one provider.
 */
package io.mix.mixwallpaper.ui.category.type;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

/**
 * Dagger factory for the assisted factory. Each get() makes a new instance, and the provider is
 * passed on without being resolved.
 */
public final class WallPaperTypeViewModel_AssistedFactory_Factory implements Factory<WallPaperTypeViewModel_AssistedFactory> {
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public WallPaperTypeViewModel_AssistedFactory_Factory(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public WallPaperTypeViewModel_AssistedFactory get() {
    return newInstance(apiWallPaperServiceProvider);
  }

  public static WallPaperTypeViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new WallPaperTypeViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  /**
   * Builds one assisted factory from the given provider. get goes through here.
   */
  public static WallPaperTypeViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new WallPaperTypeViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
