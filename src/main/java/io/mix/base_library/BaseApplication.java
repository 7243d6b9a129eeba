package io.mix.base_library;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import io.mix.base_library.widget.toast.ToastUtils;

/**
 * The application the base library starts from: it keeps the instance for code that has no
 * Context of its own, and initialises MMKV and the toasts before anything uses them.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        ToastUtils.init(this);
    }
}
