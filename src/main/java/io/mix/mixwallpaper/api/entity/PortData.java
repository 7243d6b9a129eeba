/*
 * Page-shaped holder of WallPaperInfo items together with a category id.
 */
package io.mix.mixwallpaper.api.entity;

import java.util.List;

public class PortData {
    public int current_page;
    public int total;
    public String category_id;
    public List<WallPaperInfo> data;
}
