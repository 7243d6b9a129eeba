/*
 * A Dagger Factory that produces HeadWallpaperViewModel_AssistedFactory. get() hands over the
 * stored provider itself, not a resolved service, so no service is fetched until a view model is
 * created. create builds this factory from a provider, and newInstance is the static constructor
 * path that get() uses.
 */
package io.mix.mixwallpaper.ui.album.viewmodel;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

public final class HeadWallpaperViewModel_AssistedFactory_Factory implements Factory<HeadWallpaperViewModel_AssistedFactory> {
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public HeadWallpaperViewModel_AssistedFactory_Factory(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public HeadWallpaperViewModel_AssistedFactory get() {
    // Builds a new assisted factory on every call; nothing is cached here.
    return newInstance(apiWallPaperServiceProvider);
  }

  public static HeadWallpaperViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new HeadWallpaperViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  public static HeadWallpaperViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new HeadWallpaperViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
