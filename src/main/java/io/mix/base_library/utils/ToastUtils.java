/*
 * Thin facade that forwards toasts, given as text or a string resource, to the widget ToastUtils,
 * and skips null or empty text.
 */
package io.mix.base_library.utils;

import android.text.TextUtils;

import androidx.annotation.StringRes;

public class ToastUtils {

    private ToastUtils() {
        // Throwing here also blocks reflective instantiation of this static-only class.
        throw new RuntimeException("ToastUtils cannot be initialized");
    }

    public static void showToast(String text) {
        if (TextUtils.isEmpty(text)) return;
        io.mix.base_library.widget.toast.ToastUtils.show(text);
    }

    public static void showToast(@StringRes int resId) {
        io.mix.base_library.widget.toast.ToastUtils.show(resId);
    }

}
