/*
 * Dagger factory that builds DetailLoadViewModel_AssistedFactory. get and the static newInstance
 * both pass the same ApiWallPaperService provider to its constructor, and create wraps a provider
 * in this factory.
 */
package io.mix.mixwallpaper.ui.detail;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

public final class DetailLoadViewModel_AssistedFactory_Factory implements Factory<DetailLoadViewModel_AssistedFactory> {
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public DetailLoadViewModel_AssistedFactory_Factory(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public DetailLoadViewModel_AssistedFactory get() {
    // Each get call returns a new assisted factory; the service itself is fetched later, inside
    // that factory's create.
    return newInstance(apiWallPaperServiceProvider);
  }

  public static DetailLoadViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new DetailLoadViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  public static DetailLoadViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new DetailLoadViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
