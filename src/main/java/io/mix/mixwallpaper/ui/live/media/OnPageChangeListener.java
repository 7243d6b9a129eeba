/*
 * Callback for a newly selected page, carrying its adapter position and item view.
 */
package io.mix.mixwallpaper.ui.live.media;

import android.view.View;

public interface OnPageChangeListener {
    void onPageSelected(int pos, View itemView);
}
