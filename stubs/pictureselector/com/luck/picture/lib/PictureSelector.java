// Stands in for com.luck.picture.lib.PictureSelector of PictureSelector 2.x, which no registry here
// serves (the served 3.x has another API).
package com.luck.picture.lib;

import androidx.fragment.app.Fragment;

/**
 * Picks media for a fragment through the platform's picker.
 */
public final class PictureSelector {
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** Starts a selection of the given mode ({@code PictureMimeType.ofImage()}: images). */
    public PictureSelectionModel openGallery(int chooseMode) {
        // Ignores the mode; PictureSelector's video and audio modes get images here.
        return new PictureSelectionModel(fragment);
    }
}
