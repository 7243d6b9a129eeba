/*
 * Drives a paged list screen with pull-to-refresh and load-more. onCreateView inflates a fixed
 * layout, gets the view model from the subclass and wires the recycler view, adapter, refresh
 * layout and empty layout in initView. onViewCreated then observes the view model's list LiveData
 * and asks for the first page. Refresh, load-more and retry all go through loadData, and every
 * result comes back through handleListResult, which replaces or appends adapter data and closes
 * the refresh indicators. Subclasses supply the adapter and view model and may override the layout
 * manager, header, decoration and load-more policy.
 */
package io.mix.mixwallpaper.ui.base.list2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.mix.base_library.base.BaseFragment;
import io.mix.base_library.http.baseloadmodel.LoadListPageModel;
import io.mix.base_library.widget.EmptyLayout;
import io.mix.mixwallpaper.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshView;
    private EmptyLayout emptyLayout;

    private BaseListViewModel<T> viewModel;
    public BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fm_base_recycler_fragment, container, false);
        // Created before initView and kept for onViewCreated, which reads its LiveData, so
        // createViewModel must not return null.
        viewModel = createViewModel();
        initView(viewRoot);
        return viewRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and a recreated view does not get duplicate callbacks.
        viewModel.wallpaperListLiveData.observe(getViewLifecycleOwner(), this::handleListResult);
        loadData(true);
    }


    @SuppressWarnings("unchecked")
    private void onRefreshRequested(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @SuppressWarnings("unchecked")
    private void onLoadMoreRequested(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * Empty here, so nothing is requested unless a subclass overrides it. True comes from the
     * first load, pull-to-refresh and retry; false comes only from load-more.
     */
    public void loadData(boolean isRefresh) {

    }

    /**
     * The adapter argument is ignored; the fragment's own adapter data, the tapped position and
     * the view model's current page are passed on.
     */
    private void onItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemSelected(this.adapter.getData(), position, viewModel.page);
    }

    public void onItemSelected(List<T> dataList, int position, int page) {
    }

    private void onRetryClicked(View view) {
        loadData(true);
    }


    private void handleListResult(LoadListPageModel<List<T>> result) {
        // Every result goes to the empty layout first. The list changes only on success; a
        // failure still closes the running refresh or load-more.
        emptyLayout.handleLoadError(result, this::onRetryClicked);
        if (result.isSuccess()) {
            List<T> beanList = result.getData();
            // Load-more pages are appended to the current items; any other success replaces the
            // list.
            if (result.isLoadMore) {
                adapter.addData(beanList);
                refreshView.finishLoadMore(true);
            } else {
                adapter.setNewInstance(beanList);
                refreshView.finishRefresh(true);
                // Only a replacing result shows the no-data state; an empty load-more page just
                // adds nothing.
                if (beanList.isEmpty()) {
                    emptyLayout.showNoData();
                }
            }
            // hasMore comes from BaseListViewModel: with pageSize 20, a page of 20 items keeps
            // load-more on and a page of 19 turns it off.
            refreshView.setEnableLoadMore(isCanLoadMore() && result.hasMore);
            adapter.notifyDataSetChanged();
        } else if (result.isError()) {
            refreshView.finishRefresh(false);
            refreshView.finishLoadMore(false);
        }
    }


    public void initView(View root) {
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.refreshView = root.findViewById(R.id.refreshView);
        this.emptyLayout = root.findViewById(R.id.emptyLayout);
        adapter = createAdapter();
        View headerView = createHeaderView();
        if (headerView != null) {
            adapter.setHeaderView(headerView);
        }
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setLayoutManager(createLayoutManager());

        recyclerView.setAdapter(adapter);
        refreshView.setOnRefreshListener(this::onRefreshRequested);
        refreshView.setOnLoadMoreListener(this::onLoadMoreRequested);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    public abstract BaseQuickAdapter<T, ? extends BaseViewHolder> createAdapter();

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public View createHeaderView() {
        return null;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Returning false disables load-more after every successful result, whatever hasMore says.
     */
    public boolean isCanLoadMore() {
        return true;
    }

    public abstract BaseListViewModel<T> createViewModel();

    /**
     * The cast throws ClassCastException if the adapter's list is not an ArrayList.
     */
    public ArrayList<T> getData() {
        return (ArrayList<T>) adapter.getData();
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
