/*
 * Factory for ApiWallPaperService: each get pulls a Retrofit from the stored provider and hands it
 * to NetWorkModule.provideApiWallPaperService, which returns a new proxy. A null result throws
 * NullPointerException. The static method serves callers that already hold a Retrofit and want no
 * provider.
 */
package io.mix.mixwallpaper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetWorkModule_ProvideApiWallPaperServiceFactory implements Factory<ApiWallPaperService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetWorkModule_ProvideApiWallPaperServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiWallPaperService get() {
    return provideApiWallPaperService(retrofitProvider.get());
  }

  public static NetWorkModule_ProvideApiWallPaperServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetWorkModule_ProvideApiWallPaperServiceFactory(retrofitProvider);
  }

  public static ApiWallPaperService provideApiWallPaperService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.provideApiWallPaperService(retrofit));
  }
}
