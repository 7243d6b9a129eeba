/*
 * Mutable holder pairing an ad id, given at construction, with public w, h and count fields.
 */
package io.mix.mixwallpaper.ad;

public class AdConfig {

    public String id;

    public float w;
    public float h;
    public int count;

    public AdConfig(String id) {
        this.id = id;
    }
}
