/*
 * Shows a vertical pager of wallpaper entries for one category, driven by ListWallpaperViewModel.
 * onViewCreated observes the category and page LiveData and requests the category; a successful
 * category sets the title and loads page 1. Page 1 results replace the list and later pages are
 * appended, with ad entries mixed in by AdUtils, and the adapter builds an AdFragment or
 * DetailFragment for each entry. Pull-to-refresh, selecting the last entry and a category returned
 * with request code 10 all go through loadData, which skips while a page load is running.
 */
package io.mix.mixwallpaper.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.utils.LogUtils;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.PageWrapper;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.detail.AdFragment;
import io.mix.mixwallpaper.ui.detail.DetailFragment;
import io.mix.mixwallpaper.ui.live.category.ChooseCategoryActivity;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class HomeFragment extends Hilt_HomeFragment {
    private SmartRefreshLayout refreshView;
    private ProgressBar progress_horizontal;
    private ViewPager2 viewpager2;
    private ListWallpaperViewModel listWallpaperViewModel;
    private TextView tvCategory;
    private List<WallpaperDesInfo> wallPaperInfoList = new ArrayList<>();
    private LivePaperAdapter adapter;
    /**
     * The page id of the list's first entry; a new first page takes ids after the old list's, so
     * its pages are made anew.
     */
    private long firstItemId = 0;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ids are firstItemId plus position, and containsItem accepts only the current window, so once
     * firstItemId moves past the old entries their fragments match no item and are rebuilt.
     */
    public class LivePaperAdapter extends FragmentStateAdapter {
        public LivePaperAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @Override
        @NonNull
        public Fragment createFragment(int position) {
            // An entry with adType 1 becomes an AdFragment; any other value shows the entry in a
            // DetailFragment.
            if (wallPaperInfoList.get(position).adType == 1) {
                return AdFragment.newInstance();
            }
            return DetailFragment.newInstance(wallPaperInfoList.get(position));
        }

        @Override
        public int getItemCount() {
            return wallPaperInfoList.size();
        }

        @Override
        public long getItemId(int position) {
            return firstItemId + position;
        }

        @Override
        public boolean containsItem(long itemId) {
            return itemId >= firstItemId && itemId < firstItemId + wallPaperInfoList.size();
        }
    }

    private void handleCategoryResult(LoadDataModel<WallPaperInfo> loadDataModel) {
        handleErrorToast(loadDataModel);
        if (loadDataModel.isSuccess()) {
            // Only a successful category sets the title and starts a fresh first-page load;
            // loading and error results stop after the error toast handling.
            tvCategory.setText("#" + loadDataModel.getData().title);
            loadData(true);
        }
    }

    private void handleWallpaperListResult(LoadDataModel<PageWrapper> result) {
        progress_horizontal.setVisibility(result.isLoading() ? View.VISIBLE : View.GONE);
        // The refresh spinner is closed only once the request has ended, and the layout is told
        // whether it succeeded.
        if (!result.isLoading()) refreshView.finishRefresh(result.isSuccess());
        handleErrorToast(result);
        if (result.isSuccess()) {
            PageWrapper data = result.getData();
            // Example: with 20 old entries and firstItemId 0, a new page 1 clears them, sets
            // firstItemId to 20 and reports 0 to 19 removed, so the new entries get ids from 20.
            if (data.current_page <= 1) {
                int size = wallPaperInfoList.size();
                wallPaperInfoList.clear();
                firstItemId += size;
                adapter.notifyItemRangeRemoved(0, size);
            }
            wallPaperInfoList.addAll(AdUtils.addAd(data.data, 3, true));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("res", "res" + resultCode + ")_" + requestCode);
        // Only request code 10 with RESULT_OK is handled; the category arrives as the serializable
        // extra choose_data, and posting it to the category LiveData reuses handleCategoryResult
        // to retitle and reload.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            WallPaperInfo chosenCategory = ((WallPaperInfo) data.getSerializableExtra("choose_data"));
            if (chosenCategory != null) {
                listWallpaperViewModel.wallpaperCategoryListLiveData.setValue(new LoadDataModel<>(chosenCategory));
            }
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = layoutInflater.inflate(R.layout.fm_livepaper_list_fragment, container, false);
        // Owned by this fragment; Hilt_HomeFragment's getDefaultViewModelProviderFactory supplies
        // the factory that can call the injected constructor.
        listWallpaperViewModel = new ViewModelProvider(this).get(ListWallpaperViewModel.class);
        progress_horizontal = layoutView.findViewById(R.id.progress_horizontal);
        viewpager2 = layoutView.findViewById(R.id.viewpager2);
        tvCategory = layoutView.findViewById(R.id.tv_category);
        viewpager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        refreshView = layoutView.findViewById(R.id.refreshView);
        adapter = new LivePaperAdapter(this);
        viewpager2.setAdapter(adapter);
        viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the last item asks for the next page, unless the last page loaded
                // reaches total (the list's size would count the ad items too). During a load or
                // after an error there is no page: loadData skips a load in flight.
                if (position == wallPaperInfoList.size() - 1) {
                    PageWrapper lastPage = listWallpaperViewModel.wallpaperListLiveData.getValue().getData();
                    if (lastPage != null && lastPage.to >= lastPage.total) {
                        ToastUtils.show("到底了");
                        return;
                    }
                    loadData(false);
                }
            }
        });
        return layoutView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so these observers stop when the view is destroyed and are
        // added again with the next view.
        listWallpaperViewModel.wallpaperCategoryListLiveData.observe(getViewLifecycleOwner(), it -> handleCategoryResult(it));
        listWallpaperViewModel.wallpaperListLiveData.observe(getViewLifecycleOwner(), it -> handleWallpaperListResult(it));
        refreshView.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        // The category must come first: loadData reads it, and the first page is requested only
        // once it succeeds.
        listWallpaperViewModel.loadCategoryWallpaper();
        tvCategory.setOnClickListener(v -> onCategoryClicked(v));
    }

    /**
     * 刷新数据
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onCategoryClicked(View v) {
        ChooseCategoryActivity.goChooseCategoryActivity(getActivity());
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isStartPull) {
        // A page request still loading blocks a new one, so repeated pulls or page selections send
        // no duplicate requests.
        if (listWallpaperViewModel.wallpaperListLiveData.getValue() != null && listWallpaperViewModel.wallpaperListLiveData.getValue().isLoading()) {
            return;
        }
        // When no category data is held, the category is requested again instead; its success then
        // starts the page load through handleCategoryResult.
        WallPaperInfo category = listWallpaperViewModel.wallpaperCategoryListLiveData.getValue().getData();
        if (category == null) {
            listWallpaperViewModel.loadCategoryWallpaper();
        } else {
            listWallpaperViewModel.loadLivePage(isStartPull, category.category_id);
        }
    }
}
