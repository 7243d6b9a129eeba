/*
 * Creates HeadWallpaperViewModel instances, taking the SavedStateHandle at creation time and the
 * API service from an injected provider. create calls the provider anew for each view model it
 * builds.
 */
package io.mix.mixwallpaper.ui.album.viewmodel;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HeadWallpaperViewModel_AssistedFactory implements ViewModelAssistedFactory<HeadWallpaperViewModel> {
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public HeadWallpaperViewModel_AssistedFactory(Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @Override
  @NonNull
  public HeadWallpaperViewModel create(SavedStateHandle handle) {
    // The handle is passed through unchanged.
    return new HeadWallpaperViewModel(apiWallPaperService.get(), handle);
  }
}
