/*
 * Stateless factory for the default OkHttpClient. create returns one instance held lazily in
 * InstanceHolder, and every get runs NetWorkModule.provideOkHttpClient again, building a new
 * client with its own connection pool.
 */
package io.mix.mixwallpaper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetWorkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static NetWorkModule_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.provideOkHttpClient());
  }

  public static final class InstanceHolder {
    private static final NetWorkModule_ProvideOkHttpClientFactory INSTANCE = new NetWorkModule_ProvideOkHttpClientFactory();

    private InstanceHolder() {
    }
  }
}
