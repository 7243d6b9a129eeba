/*
 * Dagger's provider for NewsListViewModel_AssistedFactory. create wraps the service provider once,
 * and get hands that same provider to newInstance. The factory and every assisted factory it makes
 * therefore share one provider object.
 */
package io.mix.mixwallpaper.ui.category.news;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

/**
 * Dagger factory for the assisted factory. Each get() makes a new instance, and the provider is
 * passed on without being resolved.
 */
public final class NewsListViewModel_AssistedFactory_Factory implements Factory<NewsListViewModel_AssistedFactory> {
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public NewsListViewModel_AssistedFactory_Factory(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public NewsListViewModel_AssistedFactory get() {
    return newInstance(apiWallPaperServiceProvider);
  }

  public static NewsListViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new NewsListViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  /**
   * Builds one assisted factory from the given provider. get goes through here.
   */
  public static NewsListViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new NewsListViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
