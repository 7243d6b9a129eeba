/*
 * Factory for AdApiService: the constructor stores a Retrofit provider. Each get asks that
 * provider for a Retrofit and passes it to NetWorkModule.provideAdApiService, so every get yields
 * a new proxy.
 */
package io.mix.mixwallpaper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.mix.mixwallpaper.api.AdApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetWorkModule_ProvideAdApiServiceFactory implements Factory<AdApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetWorkModule_ProvideAdApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdApiService get() {
    return provideAdApiService(retrofitProvider.get());
  }

  public static NetWorkModule_ProvideAdApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetWorkModule_ProvideAdApiServiceFactory(retrofitProvider);
  }

  public static AdApiService provideAdApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because a provision that is not marked @Nullable must not be null.
    return Preconditions.checkNotNullFromProvides(NetWorkModule.provideAdApiService(retrofit));
  }
}
