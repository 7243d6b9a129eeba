/*
 * Page envelope with the same fields as PageListWrapper, but fixed to WallpaperDesInfo items.
 */
package io.mix.mixwallpaper.api.entity;

import java.util.List;

public class PageWrapper {



    public int current_page;
    public int last_page;
    public int total;
    public int from;
    public int to;
    public List<WallpaperDesInfo> data;
}
