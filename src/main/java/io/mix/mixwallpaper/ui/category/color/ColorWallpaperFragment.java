/*
 * Shows wallpapers of one color category in a three-column grid with ads mixed in. When the view
 * is created it asks the view model for color categories; the first successful result makes the
 * first category current, shows all of them as chips and loads page 1. loadData needs
 * nowCategoryId to be set, and it hooks one observer to ad results that AdUtils.buildAdData merges
 * into the adapter's list. Tapping a cell opens DetailActivity with the page, position, list and
 * category.
 */
package io.mix.mixwallpaper.ui.category.color;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.utils.ScreenUtils;
import io.mix.mixwallpaper.ad.AdConfig;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.AdWrapInfo;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.album.decoration.ItemDecoration;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;
import io.mix.mixwallpaper.ui.category.adapter.GridWallpaperAdapter;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;

import java.util.List;

@AndroidEntryPoint
public class ColorWallpaperFragment extends Hilt_ColorWallpaperFragment<WallpaperDesInfo> {

    /**
     * Set only in initViewModel; onViewCreated and loadData dereference it, so both rely on
     * initViewModel having run first.
     */
    private ColorWallpaperViewModel wallpaperViewModel;

    /**
     * The arguments Bundle is empty; the category comes from the server, not from arguments.
     */
    public static ColorWallpaperFragment newInstance() {
        Bundle args = new Bundle();
        ColorWallpaperFragment fragment = new ColorWallpaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseMultiItemQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
        return new GridWallpaperAdapter();
    }

    @Override
    public BaseWrapListViewModel initViewModel() {
        wallpaperViewModel = new ViewModelProvider(this).get(ColorWallpaperViewModel.class);
        return wallpaperViewModel;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    /**
     * Ads are merged into the adapter's current list in place, and the whole list is redrawn
     * because the changed positions are not tracked.
     */
    private void refreshAdData(List<AdWrapInfo> adWrapInfos) {
        AdUtils.buildAdData(adapter.getData(), adWrapInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public AdConfig getAdConfig() {
        AdConfig adConfig = new AdConfig("gcbz_android_xxlht");
        // Width per ad is the screen width in dp, less 24 and 16 dp, split over three columns; on
        // a 360 dp screen that is (360 - 40) / 3 ≈ 106.67 dp, and the height is 106.67 × 1.76 ≈
        // 187.73 dp.
        adConfig.w = (ScreenUtils.getScreenWidthDP(getContext()) - 24 - 16) / 3f;
        adConfig.h = adConfig.w * 1.76f;
        adConfig.count = 3;
        return adConfig;

    }

    @Override
    public ItemDecoration getItemDecoration() {
        return new ItemDecoration(getContext(), ScreenUtils.dp2px(getContext(), 8));
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        int padding = ScreenUtils.dp2px(getContext(), 8);
        // Gives the list 8 dp on the left and right and none on the top or bottom.
        setMargins(getRecyclerView(), padding, 0, padding, 0);

    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // Before the categories arrive there is no category to page through, so only the base
        // class's part runs.
        if (TextUtils.isEmpty(nowCategoryId)) {
            return;
        }
        wallpaperViewModel.loadLivePage(isRefresh, nowCategoryId);
        // One observer a view: each ad result is merged into the list once.
        if (!wallpaperViewModel.adListLiveData.hasObservers()) {
            wallpaperViewModel.adListLiveData.observe(getViewLifecycleOwner(), this::refreshAdData);
        }
    }

    @Override
    public void onItemClick(List<WallpaperDesInfo> data, int position, int page) {
        super.onItemClick(data, position, page);
        // fromType and categoryId tell the detail screen where the list came from, so it can page
        // the same category.
        PageConfig pageConfig = new PageConfig(page, position, data);
        pageConfig.fromType = FromType.FromCategoryColor;
        pageConfig.categoryId = nowCategoryId;
        DetailActivity.goDetailActivity(getContext(), pageConfig);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Calls through to the Hilt base, whose onAttach builds the component context and injects
        // the fragment.
        super.onAttach(context);
    }

    private void handleCategoryResult(LoadDataModel<List<WallPaperInfo>> loadModel) {
        // A result that is neither loading nor successful changes nothing in this method.
        if (loadModel.isLoading()) {
            getEmptyLayout().showProgess();

        } else if (loadModel.isSuccess()) {
            // The first category becomes current. With no category there is nothing to show.
            if (loadModel.getData().isEmpty()) {
                getEmptyLayout().showNoData();
                return;
            }
            nowCategoryId = loadModel.getData().get(0).category_id;
            showChips(loadModel.getData());
            // A refresh restarts paging at page 1 for the new current category.
            loadData(true);

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading before observing still works, because LiveData hands its latest value to a new
        // active observer.
        wallpaperViewModel.loadColorCategory();
        wallpaperViewModel.colorCategoryListLiveData.observe(getViewLifecycleOwner(), this::handleCategoryResult);
    }

}
