/*
 * Creates WallPaperTypeViewModel for Hilt's view model factory. Only ApiWallPaperService is
 * injected, so adApiService stays null until the fragment sets it.
 */
package io.mix.mixwallpaper.ui.category.type;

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
public final class WallPaperTypeViewModel_AssistedFactory implements ViewModelAssistedFactory<WallPaperTypeViewModel> {
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public WallPaperTypeViewModel_AssistedFactory(
      Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @NonNull
  @Override
  public WallPaperTypeViewModel create(SavedStateHandle handle) {
    // Every call builds a new instance. Reuse is decided by the ViewModelStore.
    return new WallPaperTypeViewModel(apiWallPaperService.get(), handle);
  }
}
