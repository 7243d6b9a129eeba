/*
 * Shows each WallpaperDesInfo as a row in a BaseQuickAdapter list, loading the item's big image
 * URL with Glide and center-cropping it into the row's iv_image view.
 */
package io.mix.mixwallpaper.ui.recommend.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;

import org.jetbrains.annotations.NotNull;

public class LandWallPaperListAdapter extends BaseQuickAdapter<WallpaperDesInfo, BaseViewHolder> {

    public LandWallPaperListAdapter() {
        // Every row inflates item_land_wallpaper_layout, and convert fills it.
        super(R.layout.item_land_wallpaper_layout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, WallpaperDesInfo item) {
        // getContext() comes from the adapter base. Calling into() on a recycled view replaces
        // that view's earlier Glide request.
        Glide.with(getContext())
                .load(item.getBigImageUrl())
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_image));
    }

}
