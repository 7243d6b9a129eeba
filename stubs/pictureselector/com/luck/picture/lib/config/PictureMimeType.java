// Stands in for com.luck.picture.lib.config.PictureMimeType of PictureSelector 2.x, which no
// registry here serves (the served 3.x has another API).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** The gallery mode that lists images. */
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
