/*
 * A plain TextureView that can only be built from code, as it has just the Context constructor.
 * VideoPlayer registers as its surface listener.
 */
package io.mix.mixwallpaper.ui.live.playadapter;

import android.content.Context;
import android.view.TextureView;

/**
 * The view a VideoPlayer draws its video on; the player keeps its surface when the view moves
 * from one parent to another.
 */
public class MyTextureView extends TextureView {

    public MyTextureView(Context context) {
        super(context);
    }
}
