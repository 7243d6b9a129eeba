/*
 * Base type for adapters that also take page-selection callbacks. It adds no members of its own.
 */
package io.mix.mixwallpaper.ui.live.media;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoPlayAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements OnPageChangeListener {
}
