/*
 * Builds a RecommendListViewModel for a given SavedStateHandle. On each create call it asks the
 * injected Provider for an ApiWallPaperService; whether that instance is shared depends on how the
 * service is bound.
 */
package io.mix.mixwallpaper.ui.recommend.viewmodel;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class RecommendListViewModel_AssistedFactory implements ViewModelAssistedFactory<RecommendListViewModel> {
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public RecommendListViewModel_AssistedFactory(Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @NonNull
  @Override
  public RecommendListViewModel create(SavedStateHandle arg0) {
    return new RecommendListViewModel(apiWallPaperService.get(), arg0);
  }
}
