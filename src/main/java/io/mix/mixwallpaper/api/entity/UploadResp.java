/*
 * Payload returned by uploadFile, holding the image URL and the video URL.
 */
package io.mix.mixwallpaper.api.entity;

public class UploadResp {
    public String imgUrl;
    public String videoUrl;
}
