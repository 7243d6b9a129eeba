/*
 * Lets the ViewModel machinery build UploadViewModel with a SavedStateHandle supplied per
 * instance, while the ApiAccountService comes from injection.
 */
package io.mix.mixwallpaper.ui.me.uplod;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiAccountService;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds UploadViewModel from a service taken from the provider and the SavedStateHandle supplied
 * at creation time.
 */
public final class UploadViewModel_AssistedFactory implements ViewModelAssistedFactory<UploadViewModel> {
  /**
   * Held as a Provider so that the lookup waits until create runs.
   */
  private final Provider<ApiAccountService> apiAccountService;

  /**
   * Hilt constructs this factory and places it in the view-model map through
   * UploadViewModel_HiltModule.
   */
  @Inject
  public UploadViewModel_AssistedFactory(Provider<ApiAccountService> apiAccountService) {
    this.apiAccountService = apiAccountService;
  }

  @NonNull
  @Override
  public UploadViewModel create(@NonNull SavedStateHandle handle) {
    // The provider is queried on every create call, so each ViewModel gets whatever instance the
    // provider's scope yields.
    return new UploadViewModel(apiAccountService.get(), handle);
  }
}
