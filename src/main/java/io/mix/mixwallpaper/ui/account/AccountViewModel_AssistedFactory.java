/*
 * Builds AccountViewModel for a given SavedStateHandle: the API service comes from an injected
 * Provider and is requested through get() on each create call, while the handle arrives at
 * creation time.
 */
package io.mix.mixwallpaper.ui.account;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import io.mix.mixwallpaper.api.ApiAccountService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AccountViewModel_AssistedFactory implements ViewModelAssistedFactory<AccountViewModel> {
  private final Provider<ApiAccountService> apiAccountService;

  @Inject
  public AccountViewModel_AssistedFactory(Provider<ApiAccountService> apiAccountService) {
    this.apiAccountService = apiAccountService;
  }

  @NonNull
  @Override
  public AccountViewModel create(@NonNull SavedStateHandle handle) {
    return new AccountViewModel(apiAccountService.get(), handle);
  }
}
