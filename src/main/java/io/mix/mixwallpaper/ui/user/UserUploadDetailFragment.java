/*
 * Fills in the hooks of BaseWrapListFragment: a grid adapter, a three-column layout with 8dp item
 * spacing, and loading through UserDetailViewModel filtered by the user id from the arguments. The
 * first load is requested once the view exists. A click opens DetailActivity at the tapped item,
 * carrying the loaded list and its page.
 */
package io.mix.mixwallpaper.ui.user;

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

import io.mix.base_library.utils.ScreenUtils;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.album.decoration.ItemDecoration;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListFragment;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;
import io.mix.mixwallpaper.ui.category.adapter.GridWallpaperAdapter;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;

import java.util.List;

/**
 * The uploader's published wallpapers in UserDetailActivity, a paged 3-column grid. It loads
 * through the activity's UserDetailViewModel, whose results also give the activity its upload
 * count.
 */
public class UserUploadDetailFragment extends BaseWrapListFragment<WallpaperDesInfo> {
    /**
     * getByUserId's type is the review state; 2 is published, as DetailActivity's load-more asks.
     */
    private static final int TYPE_PUBLISHED = 2;

    /**
     * Read from the arguments in onAttach, so it is set before any view callback calls loadData.
     */
    private String userId;
    /**
     * Assigned only in createViewModel; loadData depends on that having run first.
     */
    private UserDetailViewModel userDetailViewModel;

    public static UserUploadDetailFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        UserUploadDetailFragment fragment = new UserUploadDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        userId = getArguments().getString("user_id");
    }

    @Override
    public BaseMultiItemQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
        return new GridWallpaperAdapter();
    }

    @Override
    public BaseWrapListViewModel<WallpaperDesInfo> createViewModel() {
        // Scoped to the activity rather than this fragment, so the activity and this fragment
        // share one instance, and its loaded list outlives re-creation of this fragment.
        userDetailViewModel = new ViewModelProvider(requireActivity()).get(UserDetailViewModel.class);
        return userDetailViewModel;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new ItemDecoration(getContext(), ScreenUtils.dp2px(getContext(), 8));
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Every call fixes the review state to published and the uploader to userId; paging is
        // left to the view model.
        userDetailViewModel.loadList(isRefresh, TYPE_PUBLISHED, userId);
    }

    @Override
    public void onItemClick(List<WallpaperDesInfo> data, int index, int page) {
        // page and index come from the base class's click handling, so DetailActivity opens at the
        // tapped item with data as its starting list.
        PageConfig pageConfig = new PageConfig(page, index, data);
        pageConfig.fromType = FromType.FromUserUpload;
        // categoryId carries the uploader's id here, alongside FromUserUpload, so the detail
        // screen's further loads can target this user.
        pageConfig.categoryId = userId;
        DetailActivity.goDetailActivity(getContext(), pageConfig);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A refresh is requested every time the view is created, including after re-creation,
        // rather than reusing earlier results.
        loadData(true);
    }
}
