/*
 * Supplies a grid adapter, a three-column layout and the category view model to the chip-list base
 * class. After the view is created it observes and requests the category list. A non-empty result
 * picks the first category, shows the chips and refreshes the grid, and every later load passes
 * nowCategoryId to the view model.
 */
package io.mix.mixwallpaper.ui.category.wallpaper;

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
import io.mix.mixwallpaper.api.entity.WallPaperInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.album.decoration.ItemDecoration;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;
import io.mix.mixwallpaper.ui.category.adapter.GridWallpaperAdapter;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;

import java.util.List;

/**
 * The wallpaper categories as chips over a three-column grid of the chosen one, the first chosen
 * at the start. A tap opens the detail pager, which goes on loading that category.
 */
@AndroidEntryPoint
public class WallpaperListFragment extends Hilt_WallpaperListFragment<WallpaperDesInfo> {

    private WallPaperListViewModel wallpaperViewModel;

    /**
     * The arguments bundle is empty, and this class reads nothing from it.
     */
    public static WallpaperListFragment newInstance() {
        Bundle args = new Bundle();
        WallpaperListFragment fragment = new WallpaperListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseMultiItemQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
        return new GridWallpaperAdapter();
    }

    @Override
    public BaseWrapListViewModel initViewModel() {
        // Scoped to this fragment and built through the Hilt factory from
        // getDefaultViewModelProviderFactory, which supplies the service.
        wallpaperViewModel = new ViewModelProvider(this).get(WallPaperListViewModel.class);
        return wallpaperViewModel;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public ItemDecoration getItemDecoration() {
        // 8 dp between cells. initView puts the same 8 dp on the list's left and right margins.
        return new ItemDecoration(getContext(), ScreenUtils.dp2px(getContext(), 8));
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        int padding = ScreenUtils.dp2px(getContext(), 8);
        setMargins(getRecyclerView(), padding, 0, padding, 0);
    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // Nothing to load before a category is chosen.
        if (TextUtils.isEmpty(nowCategoryId)) {
            return;
        }
        // nowCategoryId is the chip selection kept by the base class. The view model turns
        // isRefresh into page 1 or the next page.
        wallpaperViewModel.loadLivePage(isRefresh, nowCategoryId);
    }

    @Override
    public void onItemClick(List<WallpaperDesInfo> data, int position, int page) {
        super.onItemClick(data, position, page);
        // The pager gets the loaded items, the tapped index and the page reached, so it can go on
        // from there in the same category.
        PageConfig pageConfig = new PageConfig(page, position, data);
        pageConfig.fromType = FromType.FromCategoryWallpaper;
        pageConfig.categoryId = nowCategoryId;
        DetailActivity.goDetailActivity(getContext(), pageConfig);
    }

    private void handleCategoryResult(LoadDataModel<List<WallPaperInfo>> loadModel) {
        // A spinner while loading, the error with a retry on failure.
        getEmptyLayout().handleLoadError(loadModel, v -> wallpaperViewModel.loadCategory());
        // Only success is handled below. Loading and errors are left to the empty layout above.
        if (loadModel.isSuccess()) {
            if (loadModel.getData().isEmpty()) {
                getEmptyLayout().showNoData();
                return;
            }
            // The first category is chosen by default. It must be set before loadData, which
            // returns early on an empty id.
            nowCategoryId = loadModel.getData().get(0).category_id;
            showChips(loadModel.getData());
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle keeps a recreated view from stacking observers. The
        // new observer receives the current value again, and the categories are also requested
        // again.
        wallpaperViewModel.categoryListLiveData.observe(getViewLifecycleOwner(), this::handleCategoryResult);
        wallpaperViewModel.loadCategory();
    }
}
