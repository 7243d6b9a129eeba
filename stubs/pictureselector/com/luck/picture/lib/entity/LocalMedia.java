// Stands in for com.luck.picture.lib.entity.LocalMedia of PictureSelector 2.x, which no registry
// here serves (the served 3.x has another API).
package com.luck.picture.lib.entity;

/**
 * One picked image: its cut path is the file the picker wrote for the app (a copy of the picked
 * image in the app's cache; no crop is made).
 */
public class LocalMedia {
    /**
     * PictureSelector's LocalMedia also carries path, MIME type and size.
     */
    private String cutPath;

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
