/*
 * Generic page envelope decoded by Gson, holding page numbers, item range, total and the items of
 * this page.
 */
package io.mix.mixwallpaper.api.entity;

import java.util.List;

public class PageListWrapper<T> {
    public int current_page;
    public int total;
    public int to;
    public int from;
    public int last_page;
    public List<T> data;
}
