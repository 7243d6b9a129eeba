/*
 * Shows the newest head wallpapers in a three-column grid with 8 dp spacing, loads them page by
 * page through HeadWallpaperViewModel and opens the detail screen when one is tapped.
 * createViewModel stores the view model in a field, so loadData relies on createViewModel having
 * run first. onViewCreated starts with a refreshing load. When the detail page opens, ads may be
 * folded into the list, and the start index is shifted to keep the tapped item selected.
 */
package io.mix.mixwallpaper.ui.album;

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

import io.mix.base_library.account.AccountManger;
import io.mix.base_library.utils.ScreenUtils;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.album.decoration.ItemDecoration;
import io.mix.mixwallpaper.ui.album.viewmodel.HeadWallpaperViewModel;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;

import java.util.List;

@AndroidEntryPoint
public class NewHeadFragment extends Hilt_NewHeadFragment {

  /**
   * Assigned only in createViewModel; loadData reads it without a null check.
   */
  private HeadWallpaperViewModel wallpaperViewModel;

  public static NewHeadFragment newInstance() {
    Bundle args = new Bundle();
    NewHeadFragment fragment = new NewHeadFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public BaseMultiItemQuickAdapter<WallpaperDesInfo, ? extends BaseViewHolder> createAdapter() {
    // The 8 dp gap is converted to pixels and passed to the adapter.
    int border = ScreenUtils.dp2px(getContext(), 8);
    return new HeadAdapter(border);
  }

  @Override
  public BaseWrapListViewModel<WallpaperDesInfo> createViewModel() {
    // ViewModelProvider(this) scopes the model to this fragment, so the same instance is returned
    // on later calls for this fragment.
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
  public void initView(View view) {
    super.initView(view);
    int border = ScreenUtils.dp2px(getContext(), 8);
    // Side padding matches the border, and the top gets 10 extra pixels. Cells add half a margin
    // per side through ItemDecoration.
    getRefreshView().setPadding(border, border + 10, border, border);
  }

  @Override
  public void loadData(boolean isRefresh) {
    super.loadData(isRefresh);
    // A refresh makes the view model request page 1; otherwise it requests the page after the last
    // one.
    wallpaperViewModel.loadNewHeader(isRefresh);
  }

  @Override
  public void openDetailPage(List source, int index, int page) {
    super.openDetailPage(source, index, page);
    // Examples: index 0 gives 0 ads, 1 gives 1, 5 gives 1, 6 gives 2, and 11 gives 3. The detail
    // page opens at index + adCount.
    int adCount = 0;
    // Without the global ad switch, or for a VIP account, adCount stays 0 and the index is passed
    // as is.
    if (AdUtils.enable && !AccountManger.getInstance().getVipState()) {
      //每五个插入一个广告
      adCount = index > 1 ? (index - 1) / 5 + 1 : index;
    }
    // The detail page receives the list from AdUtils.addAd rather than source, and index plus
    // adCount points at the tapped item within it.
    PageConfig pageConfig = new PageConfig(page, index + adCount, AdUtils.addAd(source, 5, true));
    pageConfig.fromType = FromType.FromHeaderNew;
    DetailActivity.goDetailActivity(getActivity(), pageConfig);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Every view creation triggers a fresh page-1 load.
    loadData(true);
  }
}
