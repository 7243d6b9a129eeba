/*
 * Builds a CategoryViewModel for a given SavedStateHandle, pairing that handle with an
 * AdApiService taken from the injected provider. The provider is queried on every create call.
 */
package io.mix.mixwallpaper.ui.category;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.AdApiService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CategoryViewModel_AssistedFactory implements ViewModelAssistedFactory<CategoryViewModel> {
  private final Provider<AdApiService> adApiService;

  @Inject
  public CategoryViewModel_AssistedFactory(Provider<AdApiService> adApiService) {
    this.adApiService = adApiService;
  }

  @NonNull
  @Override
  public CategoryViewModel create(@NonNull SavedStateHandle handle) {
    return new CategoryViewModel(adApiService.get(), handle);
  }
}
