/*
 * Builds a UserDetailViewModel for a given SavedStateHandle. On each create call it asks the
 * injected Provider for an ApiWallPaperService; whether that instance is shared depends on how the
 * service is bound.
 */
package io.mix.mixwallpaper.ui.user;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class UserDetailViewModel_AssistedFactory implements ViewModelAssistedFactory<UserDetailViewModel> {
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public UserDetailViewModel_AssistedFactory(Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @NonNull
  @Override
  public UserDetailViewModel create(SavedStateHandle arg0) {
    return new UserDetailViewModel(apiWallPaperService.get(), arg0);
  }
}
