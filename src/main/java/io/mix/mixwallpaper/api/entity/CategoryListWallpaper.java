/*
 * Record for one category returned by getCategoryType, with cover image or video, title, count, id
 * and a nested list of wallpapers.
 */
package io.mix.mixwallpaper.api.entity;

import java.util.List;

public class CategoryListWallpaper {
    public String video_url;
    public String img_url;
    public String first_img_type;
    public String title;
    public int count;
    public String category_id;
    public List<WallpaperDesInfo> list;
}
