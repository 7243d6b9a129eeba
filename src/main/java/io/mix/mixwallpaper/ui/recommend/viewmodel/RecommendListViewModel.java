/*
 * Loads three wallpaper feeds and publishes each to its own LiveData: a category list from
 * loadDynamic, a Land list from loadRandWallpaper and a paged Port list from getByTop. Each load
 * posts a fresh model first, then subscribes through RxSchedulersHelper.ObsResultWithMain. The
 * category and Land loads use observers built by the base class. The Port load keeps its own count
 * in the inherited page and pageSize fields, steps page back after a failed next page, and builds
 * its LoadListPageModel values with the page, hasMore and load-more flags itself.
 */
package io.mix.mixwallpaper.ui.recommend.viewmodel;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.baseloadmodel.LoadListPageModel;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.PageListWrapper;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list2.BaseListViewModel;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RecommendListViewModel extends BaseListViewModel<WallpaperDesInfo> {

    /**
     * Filled by loadCategoryWallpaper through the base class's createObserver.
     */
    public MutableLiveData<LoadDataModel<List<WallPaperInfo>>> wallpaperCategoryLiveData = new MutableLiveData<>();
    /**
     * Holds Port pages only. The Land list goes to the inherited wallpaperListLiveData instead.
     */
    public MutableLiveData<LoadListPageModel<List<WallpaperDesInfo>>> wallpaperPortListLiveData = new MutableLiveData<>();

    public ApiWallPaperService apiService;

    @ViewModelInject
    public RecommendListViewModel(ApiWallPaperService apiService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }

    public void loadCategoryWallpaper() {
        wallpaperCategoryLiveData.setValue(new LoadDataModel<>());
        apiService.loadDynamic()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(wallpaperCategoryLiveData));
    }


    /**
     * refresh only sets the load-more flag given to createListObserver. The request always sends
     * the same two arguments, 3 and 10.
     */
    public void loadLandWallpaper(boolean refresh) {
        wallpaperListLiveData.setValue(new LoadListPageModel());
        apiService.loadRandWallpaper(3,
                10)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createListObserver(!refresh, wallpaperListLiveData));
    }

    /**
     * pageSize is fixed at 20, the detail pager's, so its load-more goes on at the next page. page
     * restarts at 1 on refresh and otherwise advances before the request is sent.
     */
    public void loadPortWallpaper(boolean refresh) {
        this.pageSize = 20;
        if (refresh) {
            this.page = 1;
        } else {
            this.page++;
        }
        // setValue here and in the callbacks below must run on the main thread, as LiveData
        // requires.
        wallpaperPortListLiveData.setValue(new LoadListPageModel());
        apiService.getByTop(this.page, this.pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                // A next page that failed is asked for again by the next call.
                .doOnError(e -> {
                    if (!refresh) this.page--;
                })
                .subscribe(new WQBaseObserver<PageListWrapper<WallpaperDesInfo>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Carries !refresh like the success models, so a failed refresh and a
                        // failed next page are flagged the same way.
                        wallpaperPortListLiveData.setValue(new LoadListPageModel<List<WallpaperDesInfo>>(code, msg, !refresh));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDispos(d);
                    }

                    @Override
                    public void onSuccess(PageListWrapper<WallpaperDesInfo> wallpaperInfoPageListWrapper) {
                        // A null data field ends paging with an empty list, still tagged with the
                        // page that was requested.
                        if (wallpaperInfoPageListWrapper.data == null) {
                            LoadListPageModel<List<WallpaperDesInfo>> load = new LoadListPageModel<>(new ArrayList<>());
                            load.setNowPage(page);
                            load.setHasMore(false);
                            load.setLoadMore(!refresh);
                            wallpaperPortListLiveData.setValue(load);
                        } else {
                            LoadListPageModel<List<WallpaperDesInfo>> load = new LoadListPageModel<>(wallpaperInfoPageListWrapper.data);
                            // page is read when the response arrives, after the step made before
                            // the request. So a refresh reports 1 and the next call after it
                            // reports 2.
                            load.setNowPage(page);
                            // A full page means there may be more. With pageSize 20, 20 items keep
                            // paging and 7 items end it.
                            load.setHasMore(wallpaperInfoPageListWrapper.data.size() >= pageSize);
                            load.setLoadMore(!refresh);
                            wallpaperPortListLiveData.setValue(load);
                        }
                    }
                });
    }

}
