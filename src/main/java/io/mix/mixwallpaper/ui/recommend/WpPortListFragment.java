/*
 * Shows portrait wallpapers in a horizontal ViewPager2 carousel whose neighbouring pages peek in,
 * shrunk and faded. onCreateView builds the pager and adapter over a list the fragment owns and
 * takes RecommendListViewModel from the parent fragment. onViewCreated requests portrait data and
 * observes wallpaperPortListLiveData. Each successful result replaces the list contents, refreshes
 * the adapter and, after a short delay, jumps back to the first page. The observer uses the pager
 * and adapter, so the views must exist before data is delivered.
 */
package io.mix.mixwallpaper.ui.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.baseloadmodel.LoadListPageModel;
import io.mix.base_library.utils.ScreenUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.recommend.adapter.PortWallPaperListAdapter;
import io.mix.mixwallpaper.ui.recommend.viewmodel.RecommendListViewModel;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class WpPortListFragment extends Hilt_WpPortListFragment {
    private RecommendListViewModel recommendListViewModel;
    private ViewPager2 viewpager2;
    private PortWallPaperListAdapter portWallPaperListAdapter;
    /**
     * Given to the adapter at creation, then only cleared and refilled in place, never reassigned,
     * before notifyDataSetChanged is called.
     */
    private ArrayList<WallpaperDesInfo> wallPaperList = new ArrayList<WallpaperDesInfo>();
    private RecyclerView recyclerView;

    public static WpPortListFragment newInstance() {
        Bundle args = new Bundle();

        WpPortListFragment fragment = new WpPortListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_recommend_port_list_fragment, container, false);
        recommendListViewModel = new ViewModelProvider(getParentFragment()).get(RecommendListViewModel.class);

        // 初始化 ViewPager2
        viewpager2 = view.findViewById(R.id.viewpager2);
        // Keeps one page laid out on each side, so the peeking neighbours exist to be drawn and
        // transformed.
        viewpager2.setOffscreenPageLimit(1);
        // ViewPager2's first child is its internal RecyclerView. Padding it by 40dp per side with
        // clipToPadding off lets the neighbouring pages show at the edges.
        recyclerView = (RecyclerView) viewpager2.getChildAt(0);
        recyclerView.setPadding(ScreenUtils.dp2px(getContext(),40), 0, ScreenUtils.dp2px(getContext(),40), 0);
        recyclerView.setClipToPadding(false);

        viewpager2.setPageTransformer(new ZoomOutPageTransformer());
        portWallPaperListAdapter = new PortWallPaperListAdapter(wallPaperList);

        viewpager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        viewpager2.setAdapter(portWallPaperListAdapter);

        return view;
    }

    private void resetToFirstPage() {
        // 切换到第一页，不进行滑动动画
        viewpager2.setCurrentItem(0, false);
    }

    private void updateWallpaperList(LoadListPageModel model) {
        // A failed load leaves the current list and page untouched.
        if (model.isSuccess()) {
            List list = (List) model.getData();
            // Each result replaces the whole list instead of appending to it.
            wallPaperList.clear();
            wallPaperList.addAll(list);
            portWallPaperListAdapter.notifyDataSetChanged();

            // The jump is posted 100 ms after the data change, so the pager has a moment to take
            // in the new items first.
            viewpager2.postDelayed(() -> {
                resetToFirstPage();
            }, 100);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request goes out before the observer is registered. LiveData delivers its latest
        // value on registration, so a quick result is still shown.
        loadData(true);
        // Tied to the view lifecycle, so updates stop once the view and pager are destroyed.
        recommendListViewModel.wallpaperPortListLiveData.observe(getViewLifecycleOwner(), model -> {
            updateWallpaperList(model);
        });
    }

    private void loadData(boolean isRefresh) {
        recommendListViewModel.loadPortWallpaper(isRefresh);
    }

    /**
     * position is the page's offset from the centred page in page widths: 0 is centred, -1 is one
     * page to the left, 1 is one page to the right.
     */
    public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();
            int pageHeight = page.getHeight();

            if (position < -1) { // 页面完全移出屏幕
                page.setAlpha(0f);
            } else if (position <= 1) { // 页面在屏幕内
                // 计算缩放比例，中心页面比例为1，侧边页面逐渐缩小
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // At position 0.5 the scale is max(0.85, 0.5) = 0.85. A 1000x2000 page then gets
                // horzMargin 75 and vertMargin 150, a translation of -75 + 75 = 0 and alpha 0.5.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;

                // 设置平移和缩放
                if (position < 0) {
                    // A left page shifts right and a right page shifts left, by horzMargin less
                    // half of vertMargin, pulling the shrunk neighbours toward the centre.
                    page.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    page.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // 缩放页面
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                // 设置透明度
                page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            } else { // 页面完全移出屏幕
                page.setAlpha(0f);
            }
        }
    }

}
