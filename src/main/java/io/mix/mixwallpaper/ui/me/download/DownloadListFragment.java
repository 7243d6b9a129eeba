/*
 * Fills the list base class's hooks for one source: a three-column grid of GridWallpaperAdapter
 * items with 8 dp gaps, data from DownloadListViewModel, and taps that open DetailActivity.
 * fromType is read from the arguments on attach. In loadData it decides whether favourites or
 * downloads are fetched, and it is passed on to the detail page.
 */
package io.mix.mixwallpaper.ui.me.download;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.account.AccountInfo;
import io.mix.base_library.account.AccountManger;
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
 * A grid of the user's downloads (FromDownload) or favourites (FromFavorite), chosen by the
 * "fromType" argument; a tap opens the detail pager with that source.
 */
@AndroidEntryPoint
public class DownloadListFragment extends Hilt_DownloadListFragment<WallpaperDesInfo> {
    /**
     * Set only by createViewModel, and loadData uses it without a null check, so that hook must
     * run first.
     */
    private DownloadListViewModel downloadListViewModel;
    private FromType fromType;

    /**
     * The FromType goes into the arguments as a Serializable, so it is kept when the fragment is
     * recreated.
     */
    public static DownloadListFragment newInstance(FromType fromType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("fromType", fromType);
        DownloadListFragment fragment = new DownloadListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseMultiItemQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
        return new GridWallpaperAdapter();
    }

    @Override
    public BaseWrapListViewModel<WallpaperDesInfo> createViewModel() {
        downloadListViewModel = new ViewModelProvider(this).get(DownloadListViewModel.class);
        return downloadListViewModel;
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
    public void loadData(boolean refresh) {
        // Any fromType other than FromFavorite, null included, takes the download branch. The
        // favourite branch ignores refresh, because favourites come as a single page.
        if (fromType == FromType.FromFavorite) {
            downloadListViewModel.loadFavoriteList();
        } else {
            AccountInfo user = AccountManger.getInstance().getUser();
            // A logged-out user gives a null id, which is passed on to the request as it is.
            downloadListViewModel.loadDownloadList(refresh, user == null ? null : user.getUser_id());
        }
    }

    @Override
    public void onItemClick(List<WallpaperDesInfo> data, int index, int nowPage) {
        // The detail pager gets the whole loaded list with the tapped index and the current page,
        // so it can page on from there.
        PageConfig pageConfig = new PageConfig(nowPage, index, data);
        pageConfig.fromType = fromType;
        DetailActivity.goDetailActivity(getContext(), pageConfig);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // super.onAttach runs first, so injection is done before fromType is read; getArguments()
        // is the bundle that newInstance set.
        fromType = (FromType) getArguments().getSerializable("fromType");
    }

    /**
     * Loads from the first page each time the list shows again, so a download or favourite made
     * on a detail page is there on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(true);
    }
}
