/*
 * Binds the cells of a wallpaper grid: image cells load the item's mid-size image URL into the
 * cell's ImageView with Glide, and ad cells put an ad view into a FrameLayout whose height is set
 * to 220 dp. The item's AdWrapInfo chooses the ad path: isCsj gives a native express ad whose view
 * is added once and then rendered, and isYhl gives a unified native ad bound either to a new
 * MediaView or to a new ImageView. Each convert method calls its super first, and getLayoutId
 * supplies the cell layout.
 */
package io.mix.mixwallpaper.ui.category.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.utils.ScreenUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.AdWrapInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list.BaseAdMultiAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridWallpaperAdapter extends BaseAdMultiAdapter {
    @Override
    public void convertAd(WallpaperDesInfo item, BaseViewHolder helper) {
        super.convertAd(item, helper);
        AdWrapInfo adWrapInfo = item.ttNativeExpressAd;
        FrameLayout fm_content = helper.getView(R.id.fm_content);
        // The height is written on every bind, so a recycled cell that last showed an ad still
        // gets the same 220 dp box.
        fm_content.getLayoutParams().height = ScreenUtils.dp2px(BaseApplication.getInstance(), 220);
        if (adWrapInfo.isCsj()) {
            TTNativeExpressAd ttNativeExpressAd = (TTNativeExpressAd) adWrapInfo.getAdInfo();
            View expressView = ttNativeExpressAd.getExpressAdView();
            if (expressView != null) {
                // A view that already has a parent is left where it is, since Android throws when
                // a view is added to a second parent; a rebind of the cell already holding it
                // changes nothing.
                if (expressView.getParent() == null) {
                    fm_content.removeAllViews();
                    fm_content.addView(expressView);
                    // Rendering runs only after the view is in the container.
                    ttNativeExpressAd.render();
                }
            }
        } else if (adWrapInfo.isYhl()) {
            //渲染Gdt
            NativeUnifiedADData ad = (NativeUnifiedADData) adWrapInfo.getAdInfo();
            if (ad.getAdPatternType() == 2) {
                // 视频广告
                MediaView mediaView = new MediaView(getContext());
                // Clearing first drops whatever a recycled cell held before, so the cell holds
                // only this ad's view.
                fm_content.removeAllViews();
                fm_content.addView(mediaView);
                // The video autoplays muted; every listener callback is empty, so video events
                // change nothing in the cell.
                ad.bindMediaView(mediaView, new VideoOption.Builder().
                        setAutoPlayMuted(true).setAutoPlayPolicy(0).build(), new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoClicked() {

                    }

                    @Override
                    public void onVideoError(AdError adError) {

                    }
                });
            } else {
                //图片广告的处理
                ImageView img = new ImageView(getContext());
                // Only the new image is clickable, and it is added to the container before the ad
                // binds to it.
                List<ImageView> clickableViews = new ArrayList<>();
                clickableViews.add(img);
                fm_content.removeAllViews();
                fm_content.addView(img);
                ad.bindImageViews(clickableViews, 0);
            }
        }

    }

    @Override
    public void convertImage(BaseViewHolder helper, WallpaperDesInfo item) {
        super.convertImage(helper, item);
        // The cell's iv_image is the Glide target, so each bind replaces the previous request on
        // that view.
        Glide.with(getContext()).load(item.getMidImageUrl()).into((ImageView) helper.getView(R.id.iv_image));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_grid_layout;
    }
}
