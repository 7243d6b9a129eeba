/*
 * Static wrappers over Android Log that prefix each message with the simple name of the calling
 * class. DEBUG is a compile-time false constant, so every logging method here does nothing and
 * isDebuggable returns false.
 */
package io.mix.base_library.utils;

import android.util.Log;

public class LogUtils {

    private static final boolean DEBUG = false;
    private static final String TAG = "LogUtils";

    private static String getClassName() {
        String result;
        // Frame 0 is getClassName, frame 1 is the logging method such as i, and frame 2 is its
        // caller. Calling this method from anywhere other than a direct logging wrapper would name
        // the wrong class.
        StackTraceElement callerFrame = (new Exception()).getStackTrace()[2];
        result = callerFrame.getClassName();
        int lastDotIndex = result.lastIndexOf(".");
        // Keeps the text after the last dot, so io.mix.Foo becomes Foo. With no dot, lastIndexOf
        // gives -1 and the whole name is kept.
        result = result.substring(lastDotIndex + 1, result.length());
        return result;
    }

    public static void i(String text) {
        if (DEBUG) Log.i(TAG, getClassName() + " === " + text);
    }

    public static void w(String text) {
        if (DEBUG) Log.w(TAG, getClassName() + " === " + text);
    }

    public static void d(String text) {
        if (DEBUG) Log.d(TAG, getClassName() + " === " + text);
    }

    public static void e(String text){
        if (DEBUG) Log.e(TAG, getClassName() + " === " + text);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, getClassName() + " === " + msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, getClassName() + " === " + msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, getClassName() + " === " + msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, getClassName() + " === " + msg);
    }

    public static boolean isDebuggable() {
        return DEBUG;
    }

}
