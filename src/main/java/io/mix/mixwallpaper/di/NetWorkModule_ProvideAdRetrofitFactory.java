/*
 * Factory for the ad Retrofit: get pulls an OkHttpClient from the stored provider and passes it to
 * NetWorkModule.provideAdRetrofit, and a null result is rejected. No caching happens here, so each
 * get builds a new Retrofit unless the caller caches it.
 */
package io.mix.mixwallpaper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetWorkModule_ProvideAdRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetWorkModule_ProvideAdRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideAdRetrofit(okHttpClientProvider.get());
  }

  public static NetWorkModule_ProvideAdRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetWorkModule_ProvideAdRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideAdRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.provideAdRetrofit(okHttpClient));
  }
}
