/*
 * Loads in two stages. The view model first loads the category list, whose handler picks the first
 * category as nowCategoryId, draws the chips and calls loadData(true), which then loads pages of
 * that category. Until a category is known, every loadData goes back to the category load. The
 * same 8 dp spacing is used in three places, the adapter, the decoration and the side margins, and
 * they must stay equal for the cells to be square. A tap builds a PageConfig from the list, index
 * and page and opens DetailActivity with FromHeader and the current category.
 */
package io.mix.mixwallpaper.ui.album;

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
import io.mix.mixwallpaper.ui.album.viewmodel.HeadWallpaperViewModel;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;

import java.util.List;

/**
 * The head categories as chips over a three-column grid of the chosen one's heads. The first
 * category is chosen when they arrive; a tap opens the detail page on that category.
 */
@AndroidEntryPoint
public class HeadGridFragment extends Hilt_HeadGridFragment<WallpaperDesInfo> {

    /**
     * The same object that initViewModel gives the base, kept with its own type so that category
     * and page loads can be called on it.
     */
    private HeadWallpaperViewModel wallpaperViewModel;

    public static HeadGridFragment newInstance() {
        Bundle args = new Bundle();
        HeadGridFragment fragment = new HeadGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseMultiItemQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
        // 8 dp in pixels; it must equal the decoration spacing and the side margins set below.
        return new HeadAdapter(ScreenUtils.dp2px(getContext(), 8));
    }

    @Override
    public BaseWrapListViewModel initViewModel() {
        // Scoped to the fragment, so it keeps its categories and pages when the view is
        // re-created.
        wallpaperViewModel = new ViewModelProvider(this).get(HeadWallpaperViewModel.class);
        return wallpaperViewModel;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public ItemDecoration getItemDecoration() {
        return new ItemDecoration(getContext(), ScreenUtils.dp2px(getContext(), 8));
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        int padding = ScreenUtils.dp2px(getContext(), 8);
        // These two side margins are two of the five borders that HeadAdapter subtracts from the
        // screen width.
        setMargins(getRecyclerView(), padding, 0, padding, 0);
    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // Without a category yet (its load failed), a refresh or retry asks for the categories,
        // whose result then loads the first page.
        if (TextUtils.isEmpty(nowCategoryId)) {
            wallpaperViewModel.loadCategoryWallpaper();
            return;
        }
        // true asks for the first page of nowCategoryId, and false asks for its next page.
        wallpaperViewModel.loadLivePage(isRefresh, nowCategoryId);
    }

    @Override
    public void onItemClick(List<WallpaperDesInfo> data, int index, int page) {
        // super runs the base's empty openDetailPage hook, which this class does not override, so
        // only the code below opens the detail page.
        super.onItemClick(data, index, page);
        PageConfig pageConfig = new PageConfig(page, index, data);
        pageConfig.fromType = FromType.FromHeader;
        pageConfig.categoryId = nowCategoryId;
        DetailActivity.goDetailActivity(getContext(), pageConfig);
    }

    private void handleCategoryResult(LoadDataModel<List<WallPaperInfo>> loadModel) {
        // The category load also drives the error view. Its retry runs loadData(true), which goes
        // back to the category load while nowCategoryId is still empty.
        getEmptyLayout().handleLoadError(loadModel, v -> loadData(true));
        // An empty category list leaves nowCategoryId, the chips and the grid as they were.
        if (loadModel.isSuccess() && !loadModel.getData().isEmpty()) {
            // Every successful result resets to the first category, replacing any chip picked
            // before. The id must be set before showChips so that the first chip is drawn checked,
            // and before loadData so that the page load has a category.
            nowCategoryId = loadModel.getData().get(0).category_id;
            showChips(loadModel.getData());
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading first leaves its loading model as the value a new view is handed, not an old
        // result.
        wallpaperViewModel.loadCategoryWallpaper();
        wallpaperViewModel.wallpaperCategoryListLiveData.observe(getViewLifecycleOwner(), this::handleCategoryResult);
    }
}
