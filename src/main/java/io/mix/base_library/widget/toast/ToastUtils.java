/*
 * Shows short toasts on the application stored by init, so init must run first; a call made off
 * the main thread is posted to a main-looper handler.
 */
package io.mix.base_library.widget.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts on the application context, from any thread.
 */
public class ToastUtils {

    private static Application application;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * Null or empty text shows nothing.
     */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            // Re-enters show on the main thread, where the looper check then passes and the toast
            // is made.
            mainHandler.post(() -> show(text));
        }
    }

    public static void show(@StringRes int resId) {
        show(application.getText(resId));
    }
}
