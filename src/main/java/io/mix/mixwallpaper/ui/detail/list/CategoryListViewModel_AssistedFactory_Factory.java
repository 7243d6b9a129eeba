/*
 * Dagger factory for CategoryListViewModel_AssistedFactory. It holds the service provider itself
 * rather than a resolved service, so the service is only obtained when a view model is actually
 * created. The static create and newInstance helpers build the factory and the assisted factory
 * respectively.
 */
package io.mix.mixwallpaper.ui.detail.list;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

/** Generated code from Hilt. Do not modify! */
public final class CategoryListViewModel_AssistedFactory_Factory implements Factory<CategoryListViewModel_AssistedFactory> {
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public CategoryListViewModel_AssistedFactory_Factory(Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public CategoryListViewModel_AssistedFactory get() {
    // Builds a new assisted factory on every get; nothing is cached here.
    return newInstance(apiWallPaperServiceProvider);
  }

  public static CategoryListViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new CategoryListViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  public static CategoryListViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new CategoryListViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
