/*
 * Injects SplashActivity's single @Inject field, mAdApiService. create wraps the AdApiService
 * provider, and injectMembers asks it for a value on each call. The value is assigned through the
 * static injectMAdApiService, which writes the field directly and can also be called on its own.
 */
package io.mix.mixwallpaper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.mix.mixwallpaper.api.AdApiService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AdApiService> mAdApiServiceProvider;

  public SplashActivity_MembersInjector(Provider<AdApiService> mAdApiServiceProvider) {
    this.mAdApiServiceProvider = mAdApiServiceProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AdApiService> mAdApiServiceProvider) {
    return new SplashActivity_MembersInjector(mAdApiServiceProvider);}

  @Override
  public void injectMembers(SplashActivity instance) {
    injectMAdApiService(instance, mAdApiServiceProvider.get());
  }

  @InjectedFieldSignature("io.mix.mixwallpaper.SplashActivity.mAdApiService")
  public static void injectMAdApiService(SplashActivity instance, AdApiService mAdApiService) {
    instance.mAdApiService = mAdApiService;
  }
}
