package io.mix.mixwallpaper;

import android.annotation.SuppressLint;
import android.provider.Settings;

import dagger.hilt.android.HiltAndroidApp;

import io.mix.mixwallpaper.ad.TTAdManagerHolder;
import io.mix.mixwallpaper.room.AppDatabase;
import io.mix.mixwallpaper.room.LocalWallpaperDao;

/**
 * The application: BaseApplication starts MMKV and the toasts, this starts the ad SDK and reads
 * the device id the request signatures are made over.
 */
@HiltAndroidApp
public class App extends Hilt_App {

    /**
     * Read once at start, as the interceptors read it on every request; "" when the system has none.
     */
    private static String androidID = "";

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) {
            androidID = id;
        }
        TTAdManagerHolder.init(this);
    }

    public static String getAndroidID() {
        return androidID;
    }

    public static LocalWallpaperDao getWallpaperDao() {
        return AppDatabase.getAppDatabase(getInstance()).localWallpaperDao();
    }
}
