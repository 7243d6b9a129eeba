/*
 * Ties HomeViewModel to the string-keyed factory map: HomeViewModel_HiltModule binds this class,
 * and create receives the handle for each new view model.
 */
package io.mix.mixwallpaper.ui.viewmodel;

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
public final class HomeViewModel_AssistedFactory implements ViewModelAssistedFactory<HomeViewModel> {
  /**
   * A Provider, so the service is fetched on each create rather than once at injection.
   */
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public HomeViewModel_AssistedFactory(Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @NonNull
  @Override
  public HomeViewModel create(SavedStateHandle arg0) {
    return new HomeViewModel(apiWallPaperService.get(), arg0);
  }
}
