/*
 * Binds category rows, each holding a nested horizontal preview list whose adapter is built once
 * per row view and reused after recycling. Text and click handlers are set again on every bind, so
 * a recycled row never keeps the previews or the click targets of the category it showed before.
 */
package io.mix.mixwallpaper.ui.category.type;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.CategoryListWallpaper;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;
import io.mix.mixwallpaper.ui.detail.list.CategoryListActivity;

import java.util.ArrayList;

/**
 * One row per category: its title and count over a strip of its preview wallpapers. A tap on the
 * row opens the category's list, a tap on a preview opens the detail pager on it, which goes on
 * with the category's next page.
 */
public class WallpaperTypeAdapter extends BaseQuickAdapter<CategoryListWallpaper, BaseViewHolder> {

    public WallpaperTypeAdapter() {
        // Every row uses this layout, which must contain tv_title, tv_count and rv_preview.
        super(R.layout.item_wallpaper_type_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryListWallpaper item) {
        helper.setText(R.id.tv_title, item.title);
        // The count is followed by a fixed unit suffix, so 24 shows as "24张".
        helper.setText(R.id.tv_count, item.count + "张");
        helper.itemView.setOnClickListener(v ->
                CategoryListActivity.goCategoryListActivity(getContext(), item.title, item.category_id));

        RecyclerView previewView = helper.getView(R.id.rv_preview);
        // The nested adapter stays on the row's RecyclerView, so a recycled row already has one.
        // Only a fresh row view gets a layout manager and an adapter here.
        PreviewAdapter previewAdapter = (PreviewAdapter) previewView.getAdapter();
        if (previewAdapter == null) {
            previewAdapter = new PreviewAdapter();
            previewView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            previewView.setAdapter(previewAdapter);
        }
        // The copy keeps the nested adapter from holding the item's own list. An item with no list
        // passes null.
        previewAdapter.setNewInstance(item.list == null ? null : new ArrayList<>(item.list));
        // The listener is set again on each bind, so a recycled row opens the category it now
        // shows, at the tapped preview.
        previewAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(item, position));
    }

    /**
     * The previews are the category's first page (as many as the view model's pageSize), so the
     * detail pager goes on from page 2.
     */
    private void openDetail(CategoryListWallpaper item, int position) {
        // The pager starts on page 1 with the previews as its loaded data, and the tapped index
        // picks the start, e.g. the third preview gives position 2.
        PageConfig pageConfig = new PageConfig(1, position, new ArrayList<>(item.list));
        // FromCategory together with categoryId tells the detail pager which category to ask for
        // more pages.
        pageConfig.fromType = FromType.FromCategory;
        pageConfig.categoryId = item.category_id;
        DetailActivity.goDetailActivity(getContext(), pageConfig);
    }

    /**
     * The adapter for one row's strip. Each cell shows the image from getMidImageUrl.
     */
    private static class PreviewAdapter extends BaseQuickAdapter<WallpaperDesInfo, BaseViewHolder> {

        PreviewAdapter() {
            super(R.layout.item_type_preview_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, WallpaperDesInfo item) {
            // Glide ties the load to the adapter's context, and a recycled ImageView gets the new
            // request in place of its old one.
            Glide.with(getContext()).load(item.getMidImageUrl()).into((ImageView) helper.getView(R.id.iv_image));
        }
    }
}
