/*
 * Factory for ApiAccountService: each get asks the stored Retrofit provider for an instance and
 * passes it to NetWorkModule.provideApiAccountService. It fails with NullPointerException if that
 * returns null. The static method lets callers that already hold a Retrofit skip the provider.
 */
package io.mix.mixwallpaper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.mix.mixwallpaper.api.ApiAccountService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetWorkModule_ProvideApiAccountServiceFactory implements Factory<ApiAccountService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetWorkModule_ProvideApiAccountServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiAccountService get() {
    return provideApiAccountService(retrofitProvider.get());
  }

  public static NetWorkModule_ProvideApiAccountServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetWorkModule_ProvideApiAccountServiceFactory(retrofitProvider);
  }

  public static ApiAccountService provideApiAccountService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.provideApiAccountService(retrofit));
  }
}
