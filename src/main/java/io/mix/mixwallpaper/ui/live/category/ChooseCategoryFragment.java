/*
 * Loads the wallpaper category list through RecommendListViewModel and shows it in a
 * pull-to-refresh RecyclerView with load-more turned off. onCreateView binds the views and the
 * view model. onViewCreated then wires the adapter, the LiveData observer and the refresh
 * listener, and starts the first load; the first load, pull refresh and retry all call
 * loadCategoryWallpaper. Each update goes to onDataLoaded, which drives the empty layout, replaces
 * the list on success and ends the refresh once loading stops.
 */
package io.mix.mixwallpaper.ui.live.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.widget.EmptyLayout;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;
import io.mix.mixwallpaper.ui.recommend.viewmodel.RecommendListViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@AndroidEntryPoint
public class ChooseCategoryFragment extends Hilt_ChooseCategoryFragment {
    private EmptyLayout emptyLayoute;
    private SmartRefreshLayout refreshView;
    private RecyclerView recyclerView;
    private RecommendListViewModel recommendListViewModel;
    private CategoryAdapter categoryAdapter;
    /**
     * Created once with the fragment and passed to each new adapter by reference, so it outlives a
     * rebuilt view while the adapter is created again.
     */
    private List<WallPaperInfo> wallPaperInfoList = new ArrayList<>();

    private void onRetryClicked(View view){
        loadData();
    }

    private void onDataLoaded(LoadDataModel dataModel){
        // Receives every update, loading ones included, with onRetryClicked as the retry action,
        // which calls loadData again.
        emptyLayoute.handleLoadError(dataModel,this::onRetryClicked);
        if(dataModel.isSuccess()) {
            // A successful load replaces the whole list rather than appending; the raw cast
            // expects getData to hold WallPaperInfo items.
            wallPaperInfoList.clear();
            wallPaperInfoList.addAll((Collection) dataModel.getData());
            categoryAdapter.notifyDataSetChanged();
        }
        // Only a finished load stops the refresh indicator, which is marked failed when isSuccess
        // is false.
        if (!dataModel.isLoading()) refreshView.finishRefresh(dataModel.isSuccess());
    }

    private void onRefreshRequested(RefreshLayout refreshLayout){
        loadData();
    }

    private void loadData(){
        recommendListViewModel.loadCategoryWallpaper();
    }

    public static ChooseCategoryFragment newInstance(){
        Bundle bundle = new Bundle();
        ChooseCategoryFragment fragment = new ChooseCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the entry under "choose_data" with RESULT_OK and closes the host activity, so the
     * launcher reads it in onActivityResult.
     */
    public void chooseItem(WallPaperInfo info){
        Intent intent = new Intent();
        intent.putExtra("choose_data",info);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_base_recycler_fragment,container,false);
        recommendListViewModel = new ViewModelProvider(this).get(RecommendListViewModel.class);
        emptyLayoute = view.findViewById(R.id.emptyLayout);
        refreshView = view.findViewById(R.id.refreshView);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshView.setEnableLoadMore(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryAdapter = new CategoryAdapter(this,wallPaperInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(categoryAdapter);
        // With the view lifecycle owner, the observer is removed when the view is destroyed, so a
        // rebuilt view does not get duplicate callbacks.
        recommendListViewModel.wallpaperCategoryLiveData.observe(getViewLifecycleOwner(),this::onDataLoaded);
        refreshView.setOnRefreshListener(this::onRefreshRequested);
        loadData();
    }
}
