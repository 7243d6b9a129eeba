/*
 * Sets the apiAccountService field of a FeedBackActivity from a Provider. injectMembers fetches
 * one service and passes it to the static setter, and other code may also call that setter
 * directly with a service of its own.
 */
package io.mix.mixwallpaper.ui.me;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.mix.mixwallpaper.api.ApiAccountService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<ApiAccountService> apiAccountServiceProvider;

  public FeedBackActivity_MembersInjector(Provider<ApiAccountService> apiAccountServiceProvider) {
    this.apiAccountServiceProvider = apiAccountServiceProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<ApiAccountService> apiAccountServiceProvider) {
    return new FeedBackActivity_MembersInjector(apiAccountServiceProvider);}

  @Override
  public void injectMembers(FeedBackActivity instance) {
    // Calls get() on the provider once for each injected instance.
    injectApiAccountService(instance, apiAccountServiceProvider.get());
  }

  // The annotation records which field this setter writes, and that field must stay visible to
  // this package for the assignment below to compile.
  @InjectedFieldSignature("io.mix.mixwallpaper.ui.me.FeedBackActivity.apiAccountService")
  public static void injectApiAccountService(FeedBackActivity instance,
      ApiAccountService apiAccountService) {
    instance.apiAccountService = apiAccountService;
  }
}
