/*
 * Supplies DownloadListViewModel_AssistedFactory to the graph. It holds the service provider and
 * passes it, unresolved, to every factory it makes.
 */
package io.mix.mixwallpaper.ui.me.download;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

/**
 * get, create and newInstance each return a new object wrapping the same provider, so no instance
 * is shared.
 */
public final class DownloadListViewModel_AssistedFactory_Factory implements Factory<DownloadListViewModel_AssistedFactory> {
  /**
   * Never read through get() here; it is only handed on.
   */
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public DownloadListViewModel_AssistedFactory_Factory(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public DownloadListViewModel_AssistedFactory get() {
    return newInstance(apiWallPaperServiceProvider);
  }

  /**
   * Static entry for building this factory from a provider; newInstance below builds the assisted
   * factory itself from the same kind of argument.
   */
  public static DownloadListViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new DownloadListViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  public static DownloadListViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new DownloadListViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
