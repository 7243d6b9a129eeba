/*
 * Builds ListWallpaperViewModel for the Hilt view model factory: create takes the SavedStateHandle
 * from the caller and draws ApiWallPaperService from the provider at each call, so the service is
 * resolved only when a view model is made.
 */
package io.mix.mixwallpaper.ui.live;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ListWallpaperViewModel_AssistedFactory implements ViewModelAssistedFactory<ListWallpaperViewModel> {
    private final Provider<ApiWallPaperService> apiWallPaperService;

    @Inject
    public ListWallpaperViewModel_AssistedFactory(
            Provider<ApiWallPaperService> apiWallPaperService) {
        this.apiWallPaperService = apiWallPaperService;
    }

    @Override
    @NonNull
    public ListWallpaperViewModel create(SavedStateHandle handle) {
        return new ListWallpaperViewModel(apiWallPaperService.get(), handle);
    }
}
