/*
 * Shows wallpapers one per page in a vertical ViewPager2 and pages more in from the server when
 * the user reaches the last one. The list, its source type, start index and page number arrive as
 * a PageConfig extra. onCreate builds the shared wallpaperDesInfos list, which DetailAdapter reads
 * for its count and its pages. Selecting the last page calls loadMoreData, which picks a
 * DetailLoadViewModel request by fromType. The LiveData result comes back to
 * onWallpaperListLoaded, which appends to the same list, advances nowPage and sets isEnd to stop
 * further loads.
 */
package io.mix.mixwallpaper.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.PageListWrapper;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class DetailActivity extends Hilt_DetailActivity {
    private ImageView ivBack;
    private ViewPager2 viewPager2;
    private ProgressBar progressBar;
    /**
     * Shared with DetailAdapter, which reads its size and items live; ad entries with adType 1 sit
     * among the wallpapers.
     */
    private List<WallpaperDesInfo> wallpaperDesInfos;
    private DetailAdapter detailAdapter;
    private DetailLoadViewModel detailLoadViewModel;
    private PageConfig pageConfig;
    /**
     * Next page to request; it moves to current_page + 1 after each successful load.
     */
    private int nowPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ivBack = findViewById(R.id.iv_back);
        viewPager2 = findViewById(R.id.viewpager2);
        progressBar = findViewById(R.id.progress_horizontal);
        ivBack.setOnClickListener(this::onBackClick);
        detailLoadViewModel = new ViewModelProvider(this).get(DetailLoadViewModel.class);
        // Reads the extra that every goDetailActivity overload writes.
        pageConfig = getIntent().getParcelableExtra("pageConfig");
        // A config that says page 1, as goDetailActivity builds it, makes page 2 the first page
        // requested.
        nowPage = pageConfig.nowPage + 1;
        if (pageConfig.fromType == FromType.FromCategory) {
            // Only category lists get ads inserted here, and the index follows its item. Other
            // sources use the passed list object itself, and later pages are appended to it in
            // place.
            wallpaperDesInfos = AdUtils.addAd(pageConfig.wallpaperDes, 5, false);
            pageConfig.index = wallpaperDesInfos.indexOf(pageConfig.wallpaperDes.get(pageConfig.index));
        } else {
            wallpaperDesInfos = pageConfig.wallpaperDes;
        }
        detailAdapter = new DetailAdapter(this);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(detailAdapter);
        // Both -1 from the single-info overload and 0 skip the jump and open on the first page.
        // The jump is posted to run 10 ms after onCreate returns, and false sets the item without
        // a scroll animation.
        if (pageConfig.index > 0) {
            ivBack.postDelayed(this::restoreCurrentItem, 10);
        }
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 0 never loads, so a one-item list, as the single-info overload opens,
                // is never extended. With 10 items, selecting position 9 asks for more unless
                // isEnd is set.
                if (position <= 0) return;
                if (position >= wallpaperDesInfos.size() - 1) {
                    if (!isEnd) loadMoreData();
                }
            }
        });
        detailLoadViewModel.wallpaperListLiveData.observe(this, this::onWallpaperListLoaded);
    }

    /**
     * Assigned only on a successful load; once true it blocks every later loadMoreData call from
     * onPageSelected.
     */
    private boolean isEnd = false;

    private void onBackClick(View view) {
        finish();
    }

    private void restoreCurrentItem() {
        viewPager2.setCurrentItem(pageConfig.index, false);
    }

    private void onWallpaperListLoaded(LoadDataModel<PageListWrapper<WallpaperDesInfo>> pageListWrapperLoadDataModel) {
        progressBar.setVisibility(pageListWrapperLoadDataModel.isLoading() ? View.VISIBLE : View.GONE);
        // A failure leaves nowPage, the list and isEnd unchanged, so selecting the last page again
        // retries the same page.
        if (pageListWrapperLoadDataModel.isSuccess()) {
            PageListWrapper<WallpaperDesInfo> wallpaperResponse = pageListWrapperLoadDataModel.getData();
            nowPage = wallpaperResponse.current_page + 1;
            // Appends in place using 3 and true, unlike the 5 and false used when the activity
            // opens, then rebinds the whole pager.
            wallpaperDesInfos.addAll(AdUtils.addAd(wallpaperResponse.data, 3, true));
            detailAdapter.notifyDataSetChanged();
            ToastUtils.show("加载了更多");
            // 20 matches the view model's pageSize: a page of 12 ends loading, a page of 20 does
            // not. Wrapped results carry total Integer.MAX_VALUE, so for them only a short page
            // ends the list. to counts the server's items up to this page, without the ad items.
            isEnd = wallpaperResponse.data.size() < 20 || wallpaperResponse.to >= wallpaperResponse.total;
            if (isEnd) {
                ToastUtils.show("已经加载完毕");
            }
        }
    }

    /**
     * Maps fromType to a request for the page in nowPage. FromLand asks for a random batch with no
     * page number, and FromDownload and FromFavorite match no branch, so they request nothing.
     */
    private void loadMoreData() {
        if (pageConfig.fromType == FromType.FromCategoryColor || pageConfig.fromType == FromType.FromCategoryWallpaper) {
            detailLoadViewModel.loadWallpaperByCategoryId(nowPage, pageConfig.categoryId, false);
        } else if (pageConfig.fromType == FromType.FromCategoryNew) {
            detailLoadViewModel.loadNewWallpaperByType(nowPage, 1, false);
        } else if (pageConfig.fromType == FromType.FromLand) {
            detailLoadViewModel.loadRecommendWallpaper(3);
        } else if (pageConfig.fromType == FromType.FromPort) {
            detailLoadViewModel.loadPortPage(nowPage, false);
        } else if (pageConfig.fromType == FromType.FromCategory) {
            detailLoadViewModel.loadWallpaperByCategoryId(nowPage, pageConfig.categoryId, false);
        } else if (pageConfig.fromType == FromType.FromHeaderNew) {
            detailLoadViewModel.loadNewWallpaperByType(nowPage, 4, true);
        } else if (pageConfig.fromType == FromType.FromHeader) {
            detailLoadViewModel.loadWallpaperByCategoryId(nowPage, pageConfig.categoryId, true);
        } else if (pageConfig.fromType == FromType.FromUserUpload) {
            detailLoadViewModel.loadUserUploadList(nowPage, 2, pageConfig.categoryId);
        }
    }

    /**
     * Opens one wallpaper as FromCategoryWallpaper with index -1, so the pager starts at 0 and,
     * holding one item, never requests more.
     */
    public static void goDetailActivity(Context context, WallpaperDesInfo info) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(info);
        goDetailActivity(context, FromType.FromCategoryWallpaper, arrayList, -1);
    }


    /**
     * Opens the list as page 1 of fromType through the "pageConfig" extra.
     */
    public static void goDetailActivity(Context context, FromType fromType, ArrayList<? extends WallpaperDesInfo> list, int index) {
        // Copies list into a new ArrayList held by the config.
        PageConfig pageConfig = new PageConfig(1, index, new ArrayList<>(list));
        pageConfig.fromType = fromType;
        goDetailActivity(context, pageConfig);
    }

    /**
     * Builds one fragment per entry: adType 1 gives an AdFragment, and anything else gives a
     * DetailFragment for that wallpaper. The item count follows wallpaperDesInfos, so appended
     * entries appear once notifyDataSetChanged runs.
     */
    public class DetailAdapter extends FragmentStateAdapter {

        public DetailAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            return wallpaperDesInfos.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (wallpaperDesInfos.get(position).adType == 1)
                return AdFragment.newInstance();
            return DetailFragment.newInstance(wallpaperDesInfos.get(position));
        }
    }

    /**
     * Every goDetailActivity overload ends here with the config stored as a Parcelable extra.
     */
    public static void goDetailActivity(Context context, PageConfig pageConfig) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("pageConfig", pageConfig);
        context.startActivity(intent);
    }
}
