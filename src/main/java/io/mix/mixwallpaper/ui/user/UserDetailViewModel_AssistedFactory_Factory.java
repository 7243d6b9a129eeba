/*
 * Dagger Factory for UserDetailViewModel_AssistedFactory. get() and the static newInstance each
 * build a new assisted factory around the stored Provider, and create wraps a Provider in this
 * Factory. The Provider is passed on without being resolved, so the service is first requested
 * only when a view model is built.
 */
package io.mix.mixwallpaper.ui.user;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

public final class UserDetailViewModel_AssistedFactory_Factory implements Factory<UserDetailViewModel_AssistedFactory> {
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  public UserDetailViewModel_AssistedFactory_Factory(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
  }

  @Override
  public UserDetailViewModel_AssistedFactory get() {
    return newInstance(apiWallPaperServiceProvider);
  }

  public static UserDetailViewModel_AssistedFactory_Factory create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new UserDetailViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
  }

  public static UserDetailViewModel_AssistedFactory newInstance(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
    return new UserDetailViewModel_AssistedFactory(apiWallPaperServiceProvider);
  }
}
