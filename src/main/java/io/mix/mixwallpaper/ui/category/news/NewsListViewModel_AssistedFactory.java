/*
 * Creates NewsListViewModel for Hilt's view model factory. It passes the SavedStateHandle through
 * and takes the API service from the injected provider.
 */
package io.mix.mixwallpaper.ui.category.news;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds the view model for one SavedStateHandle. The service is taken from its Provider at
 * creation, not when this factory is built.
 */
public final class NewsListViewModel_AssistedFactory implements ViewModelAssistedFactory<NewsListViewModel> {
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public NewsListViewModel_AssistedFactory(
      Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @NonNull
  @Override
  public NewsListViewModel create(SavedStateHandle handle) {
    // Every call builds a new view model. Whether an existing one is reused is decided by the
    // ViewModelStore.
    return new NewsListViewModel(apiWallPaperService.get(), handle);
  }
}
