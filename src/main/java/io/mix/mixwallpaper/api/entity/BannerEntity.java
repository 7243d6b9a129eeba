/*
 * Banner record decoded by Gson, holding an image URL, a title and a category id.
 */
package io.mix.mixwallpaper.api.entity;

public class BannerEntity {
    public String img_url;
    public String title;
    public String category_id;
}
