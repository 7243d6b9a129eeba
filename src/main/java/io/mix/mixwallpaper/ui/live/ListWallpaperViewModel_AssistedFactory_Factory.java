/*
 * Dagger factory for ListWallpaperViewModel_AssistedFactory. It keeps the service provider rather
 * than a service, and each get makes a new assisted factory through newInstance. create and
 * newInstance are static routes to the two constructors.
 */
package io.mix.mixwallpaper.ui.live;

import dagger.internal.Factory;

import io.mix.mixwallpaper.api.ApiWallPaperService;

import javax.inject.Provider;

public final class ListWallpaperViewModel_AssistedFactory_Factory implements
        Factory<ListWallpaperViewModel_AssistedFactory> {
    private final Provider<ApiWallPaperService> apiWallPaperServiceProvider;

    public ListWallpaperViewModel_AssistedFactory_Factory(
            Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
        this.apiWallPaperServiceProvider = apiWallPaperServiceProvider;
    }

    public static ListWallpaperViewModel_AssistedFactory_Factory create(
            Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
        return new ListWallpaperViewModel_AssistedFactory_Factory(apiWallPaperServiceProvider);
    }

    public static ListWallpaperViewModel_AssistedFactory newInstance(
            Provider<ApiWallPaperService> apiWallPaperServiceProvider) {
        return new ListWallpaperViewModel_AssistedFactory(apiWallPaperServiceProvider);
    }

    @Override
    public ListWallpaperViewModel_AssistedFactory get() {
        // Passing the provider on unchanged, rather than calling it, defers creation of the
        // service until a view model is actually built.
        return newInstance(apiWallPaperServiceProvider);
    }
}
