/*
 * Builds CategoryListViewModel on demand from the SavedStateHandle that Hilt's view-model factory
 * supplies, plus a service taken from the provider at that moment.
 */
package io.mix.mixwallpaper.ui.detail.list;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Inject;
import javax.inject.Provider;

/** Generated code from Hilt. Do not modify! */
public final class CategoryListViewModel_AssistedFactory implements ViewModelAssistedFactory<CategoryListViewModel> {
  private final Provider<ApiWallPaperService> apiWallPaperService;

  @Inject
  public CategoryListViewModel_AssistedFactory(Provider<ApiWallPaperService> apiWallPaperService) {
    this.apiWallPaperService = apiWallPaperService;
  }

  @Override
  @NonNull
  public CategoryListViewModel create(@NonNull SavedStateHandle handle) {
    // The provider is queried on each create call, so each new view model gets whatever the
    // binding yields then.
    return new CategoryListViewModel(apiWallPaperService.get(), handle);
  }
}
