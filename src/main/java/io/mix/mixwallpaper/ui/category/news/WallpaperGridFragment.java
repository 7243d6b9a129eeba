/*
 * Supplies the grid parts the list base asks for: the adapter, the view model, a three-column
 * layout and 8 dp spacing. It opens the detail screen on a tap. The first page is requested from
 * onViewCreated as a refresh, and every loadData is forwarded to NewsListViewModel.loadNewPage.
 */
package io.mix.mixwallpaper.ui.category.news;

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
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.album.decoration.ItemDecoration;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;
import io.mix.mixwallpaper.ui.category.adapter.GridWallpaperAdapter;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;

import java.util.List;

/**
 * The newest wallpapers in a three-column grid. A tap opens the detail pager, which goes on
 * loading the same list.
 */
@AndroidEntryPoint
public class WallpaperGridFragment extends Hilt_WallpaperGridFragment<WallpaperDesInfo> {

    /**
     * Set in createViewModel. loadData dereferences it, so createViewModel must have run first.
     */
    private NewsListViewModel wallpaperViewModel;

    public static WallpaperGridFragment newInstance() {
        Bundle args = new Bundle();
        WallpaperGridFragment fragment = new WallpaperGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseMultiItemQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
        return new GridWallpaperAdapter();
    }

    @Override
    public BaseWrapListViewModel<WallpaperDesInfo> createViewModel() {
        wallpaperViewModel = new ViewModelProvider(this).get(NewsListViewModel.class);
        return wallpaperViewModel;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // getContext here is the Hilt-wrapped context, which is null before attach.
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
        // Pads the list left and right by 8 dp, the same size as the decoration spacing.
        setMargins(getRecyclerView(), padding, 0, padding, 0);
    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        wallpaperViewModel.loadNewPage(isRefresh);
    }

    @Override
    public void onItemClick(List<WallpaperDesInfo> data, int position, int page) {
        super.onItemClick(data, position, page);
        // PageConfig carries the page, position and data the base passes in. FromCategoryNew picks
        // which list the detail screen goes on loading.
        PageConfig pageConfig = new PageConfig(page, position, data);
        pageConfig.fromType = FromType.FromCategoryNew;
        DetailActivity.goDetailActivity(getContext(), pageConfig);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A refresh resets the view model's page to 1, so a rebuilt view starts again from the
        // first page.
        loadData(true);
    }
}
