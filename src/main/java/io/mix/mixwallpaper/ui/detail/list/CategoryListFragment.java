/*
 * Grid of one category's wallpapers with ad entries mixed in. The base list fragment calls the
 * create and get hooks to build the adapter, view model, three-column layout manager, decoration
 * and ad sizing. categoryId comes from the arguments in onAttach, before onViewCreated triggers
 * the first refresh. loadData asks the view model for the next page and attaches a single ad
 * observer that merges ad results into the adapter's data. A tapped item opens the detail screen
 * with a PageConfig carrying the list, the position, the page and the category.
 */
package io.mix.mixwallpaper.ui.detail.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.utils.ScreenUtils;
import io.mix.mixwallpaper.ad.AdConfig;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.album.decoration.ItemDecoration;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;
import io.mix.mixwallpaper.ui.category.adapter.GridWallpaperAdapter;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;

import java.util.List;

@AndroidEntryPoint
public class CategoryListFragment extends Hilt_CategoryListFragment {
    /**
     * Filled from the "nowCategoryId" argument, whose key must match the one used in newInstance.
     */
    public String categoryId;
    private CategoryListViewModel wallpaperViewModel;

    public static CategoryListFragment newInstance(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("nowCategoryId", categoryId);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseMultiItemQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
        return new GridWallpaperAdapter();
    }

    @Override
    public BaseWrapListViewModel createViewModel() {
        // Scoped to this fragment; the Hilt base supplies the default factory that injects
        // apiService. The typed reference is kept so loadLivePage can be called.
        wallpaperViewModel = new ViewModelProvider(this).get(CategoryListViewModel.class);
        return wallpaperViewModel;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The three columns match the three-way split used for ad width in getAdConfig.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public AdConfig getAdConfig() {
        AdConfig adConfig = new AdConfig("gcbz_android_xxlst");
        int spacingDp = 24;//屏幕宽度减去间距后三等分
        // For example, a 360 dp wide screen gives (360 - 24 - 16) / 3 ≈ 106.67 dp wide, and the
        // next line gives 106.67 × 1.76 ≈ 187.7 dp high.
        adConfig.w = (ScreenUtils.getScreenWidthDP(getContext()) - spacingDp - 16) / 3.0F;
        adConfig.h = adConfig.w * 1.76F;
        adConfig.count = 3;
        return adConfig;
    }

    @Override
    public ItemDecoration getItemDecoration() {
        return new ItemDecoration(getContext(), ScreenUtils.dp2px(getContext(), 8));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // 8 dp side margins on the RecyclerView, with top and bottom left at 0.
        int marginPx = ScreenUtils.dp2px(getContext(), 8);
        setMargins(getRecyclerView(), marginPx, 0, marginPx, 0);
    }

    @Override
    public void loadData(boolean refresh) {
        super.loadData(refresh);
        // Relies on categoryId having been set in onAttach; a null id is passed through to the
        // service unchanged.
        wallpaperViewModel.loadLivePage(refresh, categoryId);
        // One observer a view: each ad result is merged into the list once.
        if (!wallpaperViewModel.adListLiveData.hasObservers()) {
            // Bound to the view lifecycle, so the observer goes away with the view; hasObservers
            // then lets a new view register again.
            wallpaperViewModel.adListLiveData.observe(this.getViewLifecycleOwner(), res -> {
                updateAdData(res);
            });
        }
    }

    private void updateAdData(List adEntities) {
        // Merges the ads into the adapter's own list in place, then refreshes everything because
        // positions may have shifted.
        AdUtils.buildAdData(adapter.getData(), adEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(List data, int index, int nowPage) {
        super.onItemClick(data, index, nowPage);
        //跳转壁纸详情
        PageConfig pageConfig = new PageConfig(nowPage, index, data);
        pageConfig.fromType = FromType.FromCategory;
        pageConfig.categoryId = categoryId;
        DetailActivity.goDetailActivity(getContext(), pageConfig);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes arguments exist, as newInstance sets them; a fragment built any other way would
        // fail here.
        categoryId = getArguments().getString("nowCategoryId");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs after the view exists, so getViewLifecycleOwner is valid when
        // loadData observes ads.
        loadData(true);
    }
}
