/*
 * Hilt module in the singleton component that builds two parallel HTTP stacks. One is an
 * OkHttpClient with AuthInterceptor feeding a Retrofit on host, which backs the wallpaper and
 * account services. The other is an OkHttpClient with AdInterceptor feeding a Retrofit on AD_HOST,
 * which backs AdApiService. Qualifier annotations keep the two OkHttpClient bindings and the two
 * Retrofit bindings apart. The Retrofits are singletons, while the clients and service proxies are
 * unscoped.
 */
package io.mix.mixwallpaper.di;

import com.google.gson.GsonBuilder;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import io.mix.mixwallpaper.api.AdApiService;
import io.mix.mixwallpaper.api.ApiAccountService;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.util.interceptor.AdInterceptor;
import io.mix.mixwallpaper.util.interceptor.AuthInterceptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class NetWorkModule {

    // The system properties point the app at another server, such as the stub server on this
    // machine; without them the given hosts stand.
    private static String host = System.getProperty("mix.host", "http://wallpaper.api-host.example:8803/");

    /**
     * Like host, this is read once when the class loads, so changing the system property
     * afterwards has no effect.
     */
    private static String AD_HOST = System.getProperty("mix.ad_host", "http://ads.api-host.example:8805/");

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DefOkHttpClient {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DefRetrofit {
    }

    /**
     * This provider is unscoped, so each place that asks for this client gets a newly built one.
     * The singleton Retrofit asks for it only once.
     */
    @Provides
    @DefOkHttpClient
    public static OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        // Connections use HTTP/1.1 only, even when the server offers HTTP/2.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // 20 * 1000 ms gives a 20-second limit on connecting, and a separate 20-second limit on
        // each write and each read.
        builder.connectTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(20 * 1000, TimeUnit.MILLISECONDS);


        // Application interceptors run in the order they are added, so the logger sees each
        // request after AuthInterceptor has processed it.
        builder.addInterceptor(new AuthInterceptor());

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor passes traffic through and writes nothing.
        logging.level(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging);


        return builder.build();
    }

    /**
     * Retrofit requires the base URL to end with a slash. If mix.host is set without one, build
     * throws IllegalArgumentException the first time this singleton is requested.
     */
    @Provides
    @DefRetrofit
    @Singleton
    public static Retrofit provideRetrofit(@DefOkHttpClient OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each injection creates a new service proxy, and all of them share the singleton Retrofit.
     */
    @Provides
    public static ApiWallPaperService provideApiWallPaperService(@DefRetrofit Retrofit retrofit) {
        return retrofit.create(ApiWallPaperService.class);
    }

    @Provides
    public static ApiAccountService provideApiAccountService(@DefRetrofit Retrofit retrofit) {
        return retrofit.create(ApiAccountService.class);
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ADOkHttpClient {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ADRetrofit {
    }

    /**
     * Uses the same timeouts and protocol as the default client, with AdInterceptor in place of
     * AuthInterceptor, so ad calls never pass through AuthInterceptor.
     */
    @Provides
    @ADOkHttpClient
    public static OkHttpClient provideAdOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        builder.connectTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        builder.addInterceptor(new AdInterceptor());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.level(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging);
        return builder.build();
    }

    @Provides
    @ADRetrofit
    @Singleton
    public static Retrofit provideAdRetrofit(@ADOkHttpClient OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(AD_HOST)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    @Provides
    public static AdApiService provideAdApiService(@ADRetrofit Retrofit retrofit) {
        return retrofit.create(AdApiService.class);
    }


}
