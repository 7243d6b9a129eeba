/*
 * Binds each cell by first running the base convertImage, then sizing the image view and loading
 * getMidImageUrl into it with Glide. The border passed in must match the grid's decoration and
 * margins, or the computed height stops matching the real cell width.
 */
package io.mix.mixwallpaper.ui.album;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.mix.base_library.utils.ScreenUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list.BaseAdMultiAdapter;

/**
 * Square head cells of a three-column grid whose cells lie border apart; ad cells are left to the
 * base adapter.
 */
public class HeadAdapter extends BaseAdMultiAdapter {

    /**
     * In pixels; HeadGridFragment passes 8 dp converted by ScreenUtils.dp2px.
     */
    private final int border;

    public HeadAdapter(int border) {
        this.border = border;
    }

    @Override
    public void convertImage(BaseViewHolder helper, WallpaperDesInfo item) {
        super.convertImage(helper, item);
        // For example, on a 1080 px screen with a 24 px border the height below is (1080 - 120) /
        // 3 = 320 px; integer division drops any remainder.
        ImageView imageView = helper.getView(R.id.iv_image);
        // The grid has a border at each side and ItemDecoration takes one border from each cell, so
        // a cell is (screen width - 5 borders) / 3 wide; the height matches it.
        imageView.getLayoutParams().height = (ScreenUtils.getScreenWidth(getContext()) - border * 5) / 3;
        Glide.with(getContext()).load(item.getMidImageUrl()).into(imageView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_head_layout;
    }
}
