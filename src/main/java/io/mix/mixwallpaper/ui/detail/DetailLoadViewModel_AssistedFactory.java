/*
 * Creates DetailLoadViewModel for Hilt's view model factory, supplying ApiWallPaperService from
 * its Provider and the SavedStateHandle given to create.
 */
package io.mix.mixwallpaper.ui.detail;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DetailLoadViewModel_AssistedFactory implements ViewModelAssistedFactory<DetailLoadViewModel> {
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public DetailLoadViewModel_AssistedFactory(
      Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @Override
  @NonNull
  public DetailLoadViewModel create(SavedStateHandle arg0) {
    // The provider is asked once for each view model built.
    return new DetailLoadViewModel(apiWallPaperService.get(), arg0);
  }
}
