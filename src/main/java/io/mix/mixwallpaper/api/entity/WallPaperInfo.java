/*
 * Tab or category record from the tab endpoints; it is Serializable, so it can be placed into a
 * Bundle.
 */
package io.mix.mixwallpaper.api.entity;

import java.io.Serializable;

public class WallPaperInfo implements Serializable {
    public String category_id;
    public String title;
    public int count;
    public String img_url;
    public String video_url;

}
