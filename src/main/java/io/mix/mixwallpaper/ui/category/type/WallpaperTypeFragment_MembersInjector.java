/*
 * Sets the @Inject field of WallpaperTypeFragment: injectMembers takes an AdApiService from the
 * provider and writes it into adApiService. The static injectAdApiService does the same write with
 * a service passed in directly.
 */
package io.mix.mixwallpaper.ui.category.type;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.mix.mixwallpaper.api.AdApiService;

import javax.inject.Provider;

public final class WallpaperTypeFragment_MembersInjector implements MembersInjector<WallpaperTypeFragment> {
  private final Provider<AdApiService> adApiServiceProvider;

  public WallpaperTypeFragment_MembersInjector(Provider<AdApiService> adApiServiceProvider) {
    this.adApiServiceProvider = adApiServiceProvider;
  }

  public static MembersInjector<WallpaperTypeFragment> create(
      Provider<AdApiService> adApiServiceProvider) {
    return new WallpaperTypeFragment_MembersInjector(adApiServiceProvider);
  }

  @Override
  public void injectMembers(WallpaperTypeFragment instance) {
    // Each call asks the provider for a service, and whether that returns a new or shared instance
    // depends on the provider.
    injectAdApiService(instance, adApiServiceProvider.get());
  }

  @InjectedFieldSignature("io.mix.mixwallpaper.ui.category.type.WallpaperTypeFragment.adApiService")
  public static void injectAdApiService(WallpaperTypeFragment instance, AdApiService adApiService) {
    // Writes the public field directly, so the fragment reads adApiService only after this has
    // run.
    instance.adApiService = adApiService;
  }
}
