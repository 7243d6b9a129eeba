/*
 * Converts dp to pixels and back and gives the screen size in each unit, all from the context's
 * display density and pixel counts.
 */
package io.mix.base_library.utils;

import android.content.Context;

/**
 * Screen sizes and dp/px conversion from the context's display metrics.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, int px) {
        // The result is not rounded: 28 px at density 2.75 gives about 10.18 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDP(Context context) {
        return px2dp(context, getScreenWidth(context));
    }

    public static float getScreenHeightDP(Context context) {
        return px2dp(context, getScreenHeight(context));
    }
}
