/*
 * Injects MainActivity's two @Inject fields from Dagger providers. create builds the injector from
 * an ApiWallPaperService provider and an AdApiService provider. injectMembers asks each provider
 * for a value, in field order, and assigns it through the static inject methods, which write the
 * public fields directly. Those static methods can also inject a single field on its own. Each
 * injectMembers call takes new values from the providers, which may or may not return the same
 * instance each time.
 */
package io.mix.mixwallpaper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.mix.mixwallpaper.api.AdApiService;
import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

  private final Provider<AdApiService> mAdApiServiceProvider;

  public MainActivity_MembersInjector(Provider<ApiWallPaperService> apiWallPaperServiceProvider,
      Provider<AdApiService> mAdApiServiceProvider) {
    this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
    this.mAdApiServiceProvider = mAdApiServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ApiWallPaperService> apiWallPaperServiceProvider,
      Provider<AdApiService> mAdApiServiceProvider) {
    return new MainActivity_MembersInjector(apiWallPaperServiceProvider, mAdApiServiceProvider);}

  @Override
  public void injectMembers(MainActivity instance) {
    injectApiWallPaperService(instance, apiWallPaperServiceProvider.get());
    injectMAdApiService(instance, mAdApiServiceProvider.get());
  }

  @InjectedFieldSignature("io.mix.mixwallpaper.MainActivity.apiWallPaperService")
  public static void injectApiWallPaperService(MainActivity instance,
      ApiWallPaperService apiWallPaperService) {
    instance.apiWallPaperService = apiWallPaperService;
  }

  @InjectedFieldSignature("io.mix.mixwallpaper.MainActivity.mAdApiService")
  public static void injectMAdApiService(MainActivity instance, AdApiService mAdApiService) {
    instance.mAdApiService = mAdApiService;
  }
}
