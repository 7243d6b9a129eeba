/*
 * Shows a refreshable, pageable list of live wallpapers of one category in a VideoPlayRecyclerView
 * through PlayAdapter. The category comes first: onViewCreated asks the view model for it,
 * handleCategoryResult shows its title and calls loadData, which asks for pages of that category;
 * each page reaches handleListResult and fills wallPaperInfoList, the list the adapter shows.
 * Picking another category in ChooseCategoryActivity comes back through onActivityResult, which
 * sets the category LiveData and so starts the same path again. Downloads go through downLoad,
 * saveLiveData and handleSaveResult, which save the file into the gallery in a different way
 * before and from Android Q.
 */
package io.mix.mixwallpaper.ui.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.util.FileUtils;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.observer.error.ApiException;
import io.mix.base_library.http.observer.error.ExceptionEngin;
import io.mix.base_library.utils.LogUtils;
import io.mix.base_library.widget.EmptyLayout;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.PageWrapper;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.live.category.ChooseCategoryActivity;
import io.mix.mixwallpaper.ui.live.media.VideoPlayRecyclerView;
import io.mix.mixwallpaper.ui.live.playadapter.PlayAdapter;
import io.mix.mixwallpaper.util.DownloadUtil;
import io.mix.mixwallpaper.util.FileSaveUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class LivePlayFragment extends Hilt_LivePlayFragment {

    private SmartRefreshLayout refreshView;
    private VideoPlayRecyclerView recyclerView;

    private EmptyLayout emptyLayout;
    private TextView tvCategory;
    private ListWallpaperViewModel listWallpaperViewModel;
    /**
     * Wallpaper being downloaded, set by downLoad and read by handleSaveResult when the file
     * download starts.
     */
    private WallpaperDesInfo wallpaperDesInfo;

    /**
     * Shared with PlayAdapter; it is only changed in place and never replaced, so the adapter
     * keeps seeing the same list.
     */
    private List<WallpaperDesInfo> wallPaperInfoList = new ArrayList<WallpaperDesInfo>();

    public PlayAdapter adapter;


    private void downLoadSuccess(Uri uri) {
        // Posting on a view puts the toast and hideLoading on the main thread.
        tvCategory.post(() -> {
            showDownloadSuccess();
        });
        // The media scan makes the saved file appear in gallery apps.
        BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    private void showDownloadSuccess() {
        ToastUtils.show("下载成功");
        hideLoading();


    }

    /**
     * 点击重试
     *
     * @param v
     */
    private void onRetryClick(View v) {
        //重新加载数据
        loadData(true);
    }

    private void handleSaveResult(LoadDataModel loadDataModel) {
        // Shows progress for every result; errors hide it at once and a finished download hides it
        // in showDownloadSuccess.
        showProgressbarLoading();
        if (loadDataModel.isError()) {
            ToastUtils.show(loadDataModel.getMsg());
            hideLoading();
        } else if (loadDataModel.isSuccess()) {
            listWallpaperViewModel.beginDownload(wallpaperDesInfo, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadFailed(Exception e) {
                    ApiException apiException = ExceptionEngin.handleException(e);
                    // Posting the failure back into saveLiveData runs handleSaveResult again with
                    // an error model, which toasts the message and hides the progress.
                    listWallpaperViewModel.saveLiveData.postValue(new LoadDataModel(apiException.getCode(), apiException.getDisplayMessage()));
                }

                @Override
                public void onDownloadSuccess(File file) {
                    Uri uri = null;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android Q on, FileSaveUtil copies into shared storage; before Q the
                        // file is copied into the public DCIM folder under its own name.
                        uri = FileSaveUtil.copyPrivateImgToCommen(BaseApplication.getInstance(), file);
                    } else {
                        //创建方式去保存
                        File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File externalFile = new File(filePath, file.getName());
                        try {
                            FileUtils.copyFile(file.getAbsolutePath(), externalFile.getAbsolutePath());
                            uri = Uri.fromFile(externalFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A copy that failed leaves no uri and ends as a failed download.
                    if (uri == null) {
                        onDownloadFailed(new IllegalStateException(file.getName() + " was not saved into the gallery"));
                        return;
                    }
                    //刷新
                    downLoadSuccess(uri);
                }
            });
        }
    }

    /**
     * 切换分类时要做的操作
     *
     * @param loadDataModel
     */
    private void handleCategoryResult(LoadDataModel loadDataModel) {
        handleErrorToast(loadDataModel);
        emptyLayout.showProgess();
        // A failed request shows the error, whose retry asks for the categories again.
        if (loadDataModel.isError()) {
            emptyLayout.handleLoadError(wallPaperInfoList.size(), loadDataModel, v -> onRetryClick(v));
        }
        if (loadDataModel.isSuccess()) {
            //data不为空
            WallPaperInfo wallPaperInfo = (WallPaperInfo) loadDataModel.getData();
            // A title of Nature shows as #Nature.
            tvCategory.setText("#" + wallPaperInfo.title); //标题
            // A new category always starts from the first page.
            loadData(true);

        }

    }

    /**
     *
     * 加载数据
     *
     * @param isRefresh 是否刷新
     */
    private void loadData(boolean isRefresh) {
        //是否正在加载
        if (listWallpaperViewModel.wallpaperListLiveData.getValue() != null && listWallpaperViewModel.wallpaperListLiveData.getValue().isLoading()) {
            // While a page request is loading, a refresh or load-more request does nothing, so
            // requests don't overlap.
            return;
        }
        // Expects the category LiveData to hold a model already; with no category data yet, the
        // categories are fetched first and handleCategoryResult calls back here on success.
        WallPaperInfo wallPaperInfo = listWallpaperViewModel.wallpaperCategoryListLiveData.getValue().getData();
        if (wallPaperInfo == null) {
            //查询壁纸分类
            listWallpaperViewModel.loadCategoryWallpaper();
            return;
        }
        //根据分类刷新壁纸
        listWallpaperViewModel.loadLivePage(isRefresh, wallPaperInfo.category_id);
    }

    /**
     * 获取壁纸数据
     *
     * @param wallpaperListModel
     */
    private void handleListResult(LoadDataModel wallpaperListModel) {
        emptyLayout.handleLoadError(wallPaperInfoList.size(), wallpaperListModel, v -> onRetryClick(v));
        // Ends the pull-to-refresh once the request is no longer loading, marked as success or
        // failure.
        if (!wallpaperListModel.isLoading()) refreshView.finishRefresh(wallpaperListModel.isSuccess());
        handleErrorToast(wallpaperListModel);
        if (wallpaperListModel.isSuccess()) {
            PageWrapper pageWrapper = (PageWrapper) wallpaperListModel.getData();
            // Page 1 or lower replaces the list and a later page appends: if each page holds 20
            // wallpapers, page 1 leaves 20 in the list and page 2 makes 40.
            if (pageWrapper.current_page <= 1) {
                if (wallPaperInfoList.size() > 0) {
                    wallPaperInfoList.clear();
                }
            } else {
                refreshView.finishLoadMore(true);
            }
            wallPaperInfoList.addAll(pageWrapper.data);

            adapter.notifyDataSetChanged();
        } else if (wallpaperListModel.isError()) {
            // With nothing shown the failure ends a refresh, otherwise it ends a load-more.
            if (wallPaperInfoList.isEmpty()) {
                refreshView.finishRefresh(false);
            } else {
                refreshView.finishLoadMore(false);
            }
        }
    }


    /**
     * Takes no arguments; the category comes from the view model instead.
     */
    public static LivePlayFragment newInstance() {
        Bundle args = new Bundle();
        LivePlayFragment fragment = new LivePlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onRefreshRequested(RefreshLayout layout) {
        loadData(true);
    }

    private void onLoadMoreRequested(RefreshLayout layout) {
        loadData(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_live_list_fragment, container, false);
        refreshView = view.findViewById(R.id.refreshView);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        tvCategory = view.findViewById(R.id.tv_category);
        listWallpaperViewModel = new ViewModelProvider(this).get(ListWallpaperViewModel.class);
        // The adapter is created here, before the lifecycle callbacks below forward pause, resume
        // and release to it.
        adapter = new PlayAdapter(this, wallPaperInfoList);
        recyclerView.setAdapter(adapter);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.release();
    }

    @Override
    public void onPause() {
        super.onPause();

        adapter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each observer uses the view lifecycle, so it is dropped together with the view.
        listWallpaperViewModel.saveLiveData.observe(getViewLifecycleOwner(), this::handleSaveResult);


        listWallpaperViewModel.wallpaperCategoryListLiveData.observe(getViewLifecycleOwner(), this::handleCategoryResult);
        listWallpaperViewModel.wallpaperListLiveData.observe(getViewLifecycleOwner(), this::handleListResult);
        //设置刷新也加载更多的监听
        refreshView.setOnRefreshListener(this::onRefreshRequested);
        refreshView.setOnLoadMoreListener(this::onLoadMoreRequested);
        //开始加载
        listWallpaperViewModel.loadCategoryWallpaper();
        //点击时要做的处理
        tvCategory.setOnClickListener(this::onCategoryClick);

    }

    /**
     * 点击切换分类
     *
     * @param v
     */
    private void onCategoryClick(View v) {

        ChooseCategoryActivity.goChooseCategoryActivity(getActivity());

    }

    /**
     * 下载壁纸
     *
     * @param wallpaperDesInfo
     */
    public void downLoad(WallpaperDesInfo wallpaperDesInfo) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // When the permission is held, the wallpaper is kept for handleSaveResult and the view
        // model is asked to start.
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            this.wallpaperDesInfo = wallpaperDesInfo;
            listWallpaperViewModel.startDownLoad(wallpaperDesInfo.id);

        } else {
            // A grant here starts no download; only a later call with the permission held does,
            // and a refusal only shows a toast.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (!granted) {
                            ToastUtils.show("请开启sd卡写入权限");
                        }
                    });
        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("res", "res" + resultCode + ")_" + requestCode);

        // Only request code 10 with RESULT_OK is handled; the picked category is read from the
        // choose_data extra.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            //成功获取到分类对象
            WallPaperInfo wallPaperInfo = (WallPaperInfo) data.getSerializableExtra("choose_data");
            //选产到数据
            if (wallPaperInfo != null) {

                // Setting the category LiveData calls handleCategoryResult, which shows the new
                // title and reloads from the first page.
                listWallpaperViewModel.wallpaperCategoryListLiveData.setValue(new LoadDataModel<WallPaperInfo>(wallPaperInfo));

            }
        }
    }
}
