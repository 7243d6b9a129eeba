/*
 * Lists landscape wallpapers without paging, as a Hilt fragment built on BaseListFragment. It
 * shares RecommendListViewModel with its parent fragment and asks it for landscape data on each
 * load. On a tap it opens DetailActivity with the list and an index shifted by the ad slots.
 */
package io.mix.mixwallpaper.ui.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list2.BaseListViewModel;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;
import io.mix.mixwallpaper.ui.recommend.adapter.LandWallPaperListAdapter;
import io.mix.mixwallpaper.ui.recommend.viewmodel.RecommendListViewModel;

import java.util.List;

@AndroidEntryPoint
public class WpLandListFragment extends Hilt_WpLandListFragment {
    private RecommendListViewModel recommendListViewModel;

    public static WpLandListFragment newInstance() {
        Bundle args = new Bundle();

        WpLandListFragment fragment = new WpLandListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
        return new LandWallPaperListAdapter();
    }

    @Override
    public BaseListViewModel<WallpaperDesInfo> createViewModel() {
        // Scoped to the parent fragment, so sibling fragments share one RecommendListViewModel. It
        // needs a parent fragment to be present.
        recommendListViewModel =  new ViewModelProvider(getParentFragment()).get(RecommendListViewModel.class);
        return recommendListViewModel;
    }

    @Override
    public boolean isCanLoadMore() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // setPadding takes raw pixels, not dp, so this top gap varies with screen density.
        getRefreshView().setPadding(0,26,0,0);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // Sends the refresh flag on to the shared view model's landscape request.
        recommendListViewModel.loadLandWallpaper(isRefresh);
    }

    @Override
    public void onItemSelected(List data, int position, int page) {
        super.onItemSelected(data, position, page);
        // With ads on for a non-VIP user, position 12 gives (12 - 1) / 5 + 1 = 3, so the index
        // passed on is 15. Position 1 gives 1, position 0 gives 0, and otherwise adCount is 0, as
        // AdUtils.addAd inserts no ads then.
        int adCount = position;
        if (AdUtils.enable && !AccountManger.getInstance().getVipState()) {
            if (position > 1) {
                adCount = (position - 1) / 5 + 1;
            } else {
                adCount = position;
            }
        } else {
            adCount = 0;
        }

        // The list handed on is AdUtils.addAd(data, 5, true), and position plus adCount is the
        // index into that list.
        PageConfig pageConfig = new PageConfig(page, position + adCount, AdUtils.addAd(data, 5, true));
        pageConfig.fromType = FromType.FromLand;

        // getContext here returns the Hilt wrapper set up by the base class on attach.
        DetailActivity.goDetailActivity(getContext(),pageConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
