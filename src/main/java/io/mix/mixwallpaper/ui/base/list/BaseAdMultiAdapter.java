/*
 * Every bind goes through convert, which checks getItemType and calls convertAd or convertImage.
 * Both hooks do nothing here, so a subclass overrides the ones it needs. The constructor registers
 * both types with getLayoutId while the subclass constructor has not yet run, so getLayoutId must
 * not read subclass fields.
 */
package io.mix.mixwallpaper.ui.base.list;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;

/**
 * A grid of wallpapers with feed-ad cells among them. Both kinds bind into the subclass's
 * getLayoutId: wallpapers through convertImage, ads (items holding ttNativeExpressAd) through
 * convertAd.
 */
public abstract class BaseAdMultiAdapter extends BaseMultiItemQuickAdapter<WallpaperDesInfo, BaseViewHolder> {

    /**
     * The item types WallpaperDesInfo.getItemType gives.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_AD = 1;

    public BaseAdMultiAdapter() {
        addItemType(TYPE_IMAGE, getLayoutId());
        addItemType(TYPE_AD, getLayoutId());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WallpaperDesInfo item) {
        // Any type other than TYPE_AD, unknown types included, binds as an image.
        if (item.getItemType() == TYPE_AD) {
            convertAd(item, helper);
        } else {
            convertImage(helper, item);
        }
    }

    public void convertAd(WallpaperDesInfo item, BaseViewHolder helper) {
    }

    public void convertImage(BaseViewHolder helper, WallpaperDesInfo item) {
    }

    public abstract int getLayoutId();
}
