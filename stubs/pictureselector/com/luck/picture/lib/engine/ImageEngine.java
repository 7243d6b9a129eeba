// Stands in for com.luck.picture.lib.engine.ImageEngine of PictureSelector 2.x, which no registry
// here serves (the served 3.x has another API).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * How the selector loads an image into a view.
 */
public interface ImageEngine {
    /**
     * PictureSelector's ImageEngine also declares folder, grid and GIF loads.
     */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
