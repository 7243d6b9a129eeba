/*
 * Gives callers one place to ask for a big or mid version of an image URL. A null URL comes back
 * as null.
 */
package io.mix.mixwallpaper.util;

/**
 * The sized forms of a wallpaper's image URL. The image server's sizing scheme is not known here,
 * so each size is the URL as given, which the (stub) server serves.
 */
public class ImageUtil {

    public static String getBig_ImageUrl(String imgUrl) {
        return imgUrl;
    }

    public static String getMid_ImageUrl(String imgUrl) {
        return imgUrl;
    }
}
