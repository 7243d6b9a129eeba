/*
 * WallPaperListViewModel_HiltModule puts this factory into Hilt's view model factory map. It is
 * then called with the SavedStateHandle of each new WallPaperListViewModel.
 */
package io.mix.mixwallpaper.ui.category.wallpaper;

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
public final class WallPaperListViewModel_AssistedFactory implements ViewModelAssistedFactory<WallPaperListViewModel> {
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public WallPaperListViewModel_AssistedFactory(
      Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @NonNull
  @Override
  public WallPaperListViewModel create(SavedStateHandle handle) {
    // Each call builds a new view model. The service instance is whatever the provider's binding
    // scope gives.
    return new WallPaperListViewModel(apiWallPaperService.get(), handle);
  }
}
