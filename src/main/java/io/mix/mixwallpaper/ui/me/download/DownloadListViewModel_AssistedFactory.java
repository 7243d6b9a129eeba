/*
 * Lets Hilt's ViewModel machinery build DownloadListViewModel. The injected Provider is kept and
 * read only when create runs, so the service is fetched when the view model is created.
 */
package io.mix.mixwallpaper.ui.me.download;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds the view model. Each create takes the service from the provider and passes the
 * SavedStateHandle through.
 */
public final class DownloadListViewModel_AssistedFactory implements ViewModelAssistedFactory<DownloadListViewModel> {
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public DownloadListViewModel_AssistedFactory(Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @NonNull
  @Override
  public DownloadListViewModel create(SavedStateHandle arg0) {
    // arg0 is the SavedStateHandle supplied by whoever calls create.
    return new DownloadListViewModel(apiWallPaperService.get(), arg0);
  }
}
