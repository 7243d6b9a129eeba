/*
 * Dagger factory for ColorWallpaperViewModel_AssistedFactory: create wraps the service Provider in
 * a factory, and each get passes that same Provider to newInstance, which builds a fresh assisted
 * factory. Nothing is cached, so every get returns a new object that shares the one Provider.
 */
package io.mix.mixwallpaper.ui.category.color;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

public final class ColorWallpaperViewModel_AssistedFactory_Factory implements Factory<ColorWallpaperViewModel_AssistedFactory> {
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public ColorWallpaperViewModel_AssistedFactory_Factory(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public ColorWallpaperViewModel_AssistedFactory get() {
    return newInstance(apiWallPaperServiceProvider);
  }

  public static ColorWallpaperViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new ColorWallpaperViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  /**
   * Static, so code holding a Provider can build the assisted factory without a factory instance.
   */
  public static ColorWallpaperViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new ColorWallpaperViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
