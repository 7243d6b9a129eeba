/*
 * Setup runs in order. onCreateView inflates getLayoutId, calls createViewModel and then initView,
 * which finds the three views and installs the adapter, decoration, layout manager and listeners;
 * onViewCreated then observes wallpaperListLiveData with the view lifecycle. Pull-to-refresh,
 * pull-up, the empty view's retry and item taps all call the overridable hooks loadData and
 * onItemClick. Every list result passes through handleListResult, which fills the adapter, closes
 * the running spinner and turns load-more on or off by page. Subclasses reach the views and the
 * adapter through the getters and the public field.
 */
package io.mix.mixwallpaper.ui.base.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.mix.base_library.account.AccountManger;
import io.mix.base_library.base.BaseFragment;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.widget.EmptyLayout;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdConfig;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.AdEntity;
import io.mix.mixwallpaper.api.entity.PageListWrapper;

import java.util.List;

/**
 * Base for the paged grids whose pages come as a PageListWrapper. Subclasses supply the adapter
 * and view model and start the first load themselves; this class drives refresh, load-more, the
 * empty/error view and item clicks from the view model's wallpaperListLiveData, and asks for the
 * feed ads that getAdConfig describes.
 */
public abstract class BaseWrapListFragment<T extends AdEntity> extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshView;
    private EmptyLayout emptyLayout;

    /**
     * Set in onCreateView. Its page field feeds onItemClick and its loadAdList call fetches the
     * feed ads.
     */
    private BaseWrapListViewModel<T> viewModel;
    /**
     * Public so subclasses can read the items; each initView call replaces it with a new adapter
     * from createAdapter.
     */
    public BaseMultiItemQuickAdapter<T, ? extends BaseViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(getLayoutId(), container, false);
        // Subclasses keep the view model they create, and their loadData needs it.
        viewModel = createViewModel();
        initView(viewRoot);
        return viewRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No first load here: each subclass starts it once it knows what to load.
        viewModel.wallpaperListLiveData.observe(getViewLifecycleOwner(), this::handleListResult);
    }

    /**
     * The layout, holding recyclerView, refreshView and emptyLayout.
     */
    protected int getLayoutId() {
        return R.layout.fm_base_recycler_fragment;
    }

    private void onRefreshRequested(@NonNull RefreshLayout refreshLayout) {
        // Pulling down reloads from the first page.
        loadData(true);
    }

    private void onLoadMoreRequested(@NonNull RefreshLayout refreshLayout) {
        // Pulling up at the end asks for the next page.
        loadData(false);
    }

    /**
     * Subclasses override this. True means reload from the first page, false means fetch the next
     * page. The base does nothing.
     */
    public void loadData(boolean isRefresh) {

    }

    private void onRetryClicked(View view) {
        // The retry reloads from the first page.
        loadData(true);
    }

    private void onItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // page is read at tap time, so it is the last page loaded and not always the page that
        // holds the item. For example, after pages 1 to 3 have loaded, a tap on an item from page
        // 1 passes 3.
        onItemClick(this.adapter.getData(), position, viewModel.page);
    }

    /**
     * A tap on the item at index of data; page is the view model's current page.
     */
    public void onItemClick(List<T> data, int index, int page) {
        openDetailPage(data, index, page);
    }

    /**
     * An empty hook that the default onItemClick calls; a subclass that overrides onItemClick
     * without calling super skips it.
     */
    public void openDetailPage(List<T> data, int index, int page) {
    }

    private void handleListResult(LoadDataModel<PageListWrapper<T>> result) {
        // The spinner and the error with its retry cover the list only while it is empty.
        emptyLayout.handleLoadError(adapter.getData().size(), result, this::onRetryClicked);
        // A result that is neither a success nor an error, such as a loading state, changes only
        // the empty layout.
        if (result.isSuccess()) {
            PageListWrapper<T> pageList = result.getData();
            // The first page replaces the items, later pages are appended.
            if (pageList.current_page <= 1) {
                adapter.setNewInstance(pageList.data);
                refreshView.finishRefresh(true);
                // Checked after setNewInstance, so an empty first page shows the no-data view; an
                // empty later page leaves the list as it was.
                if (adapter.getData().isEmpty()) {
                    emptyLayout.showNoData();
                }
                // Ads are asked for only after a first page, so each refresh fetches a new batch
                // and appended pages ask for none.
                loadAdData();
            } else {
                adapter.addData(pageList.data);
                refreshView.finishLoadMore(true);
            }
            // For example, current_page 2 of last_page 5 keeps load-more on, 5 of 5 turns it off,
            // and a single page (1 of 1) never turns it on.
            refreshView.setEnableLoadMore(pageList.current_page < pageList.last_page);
        } else if (result.isError()) {
            // Only the one that is running closes; the other call does nothing.
            refreshView.finishRefresh(false);
            refreshView.finishLoadMore(false);
        }
    }

    /**
     * With ads on and no VIP, asks for the feed ads of getAdConfig; they come in the view model's
     * adListLiveData.
     */
    private void loadAdData() {
        // This base returns null here, so a subclass that keeps the default never loads ads.
        AdConfig adConfig = getAdConfig();
        // AdUtils.enable is the switch that SplashActivity sets from the server reply at launch.
        if (adConfig != null && AdUtils.enable && !AccountManger.getInstance().getVipState()) {
            viewModel.loadAdList(adConfig);
        }
    }

    /**
     * The layout must contain recyclerView, refreshView and emptyLayout ids.
     */
    public void initView(View root) {
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.refreshView = root.findViewById(R.id.refreshView);
        this.emptyLayout = root.findViewById(R.id.emptyLayout);
        adapter = createAdapter();
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        refreshView.setOnRefreshListener(this::onRefreshRequested);
        refreshView.setOnLoadMoreListener(this::onLoadMoreRequested);
        // The click listener goes on the adapter just created, so it must be set after
        // createAdapter.
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    public abstract BaseMultiItemQuickAdapter<T, ? extends BaseViewHolder> createAdapter();

    public abstract BaseWrapListViewModel<T> createViewModel();

    /**
     * Default hooks give a vertical linear list, no decoration and no feed ads.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        // Vertical and not reversed, so items run from top to bottom.
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public AdConfig getAdConfig() {
        return null;
    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // The cast needs v's parent to give MarginLayoutParams; other layout params throw
        // ClassCastException. setLayoutParams is called again so the changed margins are laid out.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.setMargins(l, t, r, b);
        v.setLayoutParams(params);
    }

    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshView() {
        return refreshView;
    }
}
