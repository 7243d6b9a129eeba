/*
 * Stateless factory for the ad OkHttpClient. create returns one shared instance, and each get
 * calls NetWorkModule.provideAdOkHttpClient again, so every call builds a new client.
 */
package io.mix.mixwallpaper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetWorkModule_ProvideAdOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideAdOkHttpClient();
  }

  public static NetWorkModule_ProvideAdOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideAdOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.provideAdOkHttpClient());
  }

  /**
   * The JVM initialises this nested holder on first use, which yields one lazily created factory
   * without any locking.
   */
  public static final class InstanceHolder {
    private static final NetWorkModule_ProvideAdOkHttpClientFactory INSTANCE = new NetWorkModule_ProvideAdOkHttpClientFactory();

    private InstanceHolder() {
    }
  }
}
