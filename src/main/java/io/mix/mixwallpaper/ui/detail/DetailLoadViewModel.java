/*
 * Runs the paged wallpaper requests for the detail screen and posts every state to the single
 * wallpaperListLiveData that DetailActivity observes. Each load method first posts a new model
 * with no data, then subscribes to an ApiWallPaperService call composed with
 * RxSchedulersHelper.ObsResultWithMain. The plain paths hand the server's page wrapper to
 * createObserver. The header, port and recommend paths build their own wrapper with ads added and
 * total set to Integer.MAX_VALUE, and they pass failures on as a LoadDataModel that carries the
 * code and message. Each observer registers its Disposable through addDispos when it subscribes.
 */
package io.mix.mixwallpaper.ui.detail;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.base.viewmodel.AutoDisposViewModel;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.baseloadmodel.LoadListPageModel;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.PageListWrapper;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DetailLoadViewModel extends AutoDisposViewModel {

    /**
     * Sent as the page size on every request, recommend batches included.
     */
    private static final int pageSize = 20;
    public ApiWallPaperService apiService;
    /**
     * LiveData allows setValue only on the main thread, and every callback here that posts to it
     * depends on that.
     */
    public MutableLiveData<LoadDataModel<PageListWrapper<WallpaperDesInfo>>> wallpaperListLiveData =
            new MutableLiveData<>();

    @ViewModelInject
    public DetailLoadViewModel(ApiWallPaperService apiService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }

    public void loadNewWallpaperByType(int page, int type, boolean isHeader) {
        // type goes to getByType as given; DetailActivity passes 1 for FromCategoryNew and 4 for
        // FromHeaderNew.
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        Observable<PageListWrapper<WallpaperDesInfo>> observable = apiService.getByType(type, page, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain());
        // In header mode the result is rewrapped: ads are inserted with interval 5 and total is
        // Integer.MAX_VALUE, so the activity ends only on a short page; current_page is the
        // server's.
        if (isHeader) {
            observable.subscribe(new WQBaseObserver<PageListWrapper<WallpaperDesInfo>>() {
                @Override
                public void onFailure(int responseCode, String errorMsg) {
                    super.onFailure(responseCode, errorMsg);
                    // The failure model carries the response code and message; the activity only
                    // sets its progress bar from it and keeps its list and nowPage.
                    wallpaperListLiveData.setValue(new LoadDataModel<>(responseCode, errorMsg));
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDispos(d);
                }

                @Override
                public void onSuccess(PageListWrapper<WallpaperDesInfo> response) {
                    PageListWrapper<WallpaperDesInfo> wallpaperAdResponse = new PageListWrapper<>();
                    wallpaperAdResponse.total = Integer.MAX_VALUE;
                    wallpaperAdResponse.data = AdUtils.addAd(response.data, 5, false);
                    wallpaperAdResponse.current_page = response.current_page;
                    wallpaperListLiveData.setValue(new LoadDataModel<>(wallpaperAdResponse));
                }
            });
        } else {
            // The non-header path keeps the server's to and total, so a page that reaches total
            // stops loading even when it is full.
            observable.subscribe(createObserver(wallpaperListLiveData));
        }
    }

    /**
     * With reFresh false this requests nowPage, the page the activity wants next. With reFresh true
     * it always requests page 1.
     */
    public void loadPortPage(int nowPage, boolean reFresh) {
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        if (reFresh) {
            nowPage = 1;
        }
        apiService.getByTop(nowPage, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(new WQBaseObserver<PageListWrapper<WallpaperDesInfo>>() {
            @Override
            public void onFailure(int responseCode, String errorMsg) {
                super.onFailure(responseCode, errorMsg);
                wallpaperListLiveData.setValue(new LoadDataModel<>(responseCode, errorMsg));
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDispos(d);
            }

            @Override
            public void onSuccess(PageListWrapper<WallpaperDesInfo> response) {
                PageListWrapper<WallpaperDesInfo> wallpaperAdResponse = new PageListWrapper<>();
                wallpaperAdResponse.total = Integer.MAX_VALUE;
                wallpaperAdResponse.data = AdUtils.addAd(response.data, 5, false);
                wallpaperAdResponse.current_page = response.current_page;
                wallpaperListLiveData.setValue(new LoadDataModel<>(wallpaperAdResponse));
            }
        });
    }

    /**
     * Takes no page number: type and pageSize go to loadRandWallpaper. The plain list that comes
     * back is wrapped like the header results.
     */
    public void loadRecommendWallpaper(int type) {
        // Posts a LoadListPageModel instead of a plain LoadDataModel for the loading state, and
        // the LiveData's type accepts it.
        wallpaperListLiveData.setValue(new LoadListPageModel<>());
        apiService.loadRandWallpaper(type, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(new WQBaseObserver<List<WallpaperDesInfo>>() {
            @Override
            public void onFailure(int responseCode, String errorMsg) {
                super.onFailure(responseCode, errorMsg);
                wallpaperListLiveData.setValue(new LoadDataModel<>(responseCode, errorMsg));
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDispos(d);
            }

            @Override
            public void onSuccess(List<WallpaperDesInfo> response) {
                PageListWrapper<WallpaperDesInfo> wallpaperAdResponse = new PageListWrapper<>();
                wallpaperAdResponse.total = Integer.MAX_VALUE;
                wallpaperAdResponse.data = AdUtils.addAd(response, 5, false);
                // current_page is fixed at 1, so the activity sets nowPage to 2 after each batch,
                // and the next recommend call doesn't use it.
                wallpaperAdResponse.current_page = 1;
                wallpaperListLiveData.setValue(new LoadDataModel<>(wallpaperAdResponse));
            }
        });
    }

    /**
     * status and userId go to getUploadById unchanged; the page wrapper passes through
     * createObserver.
     */
    public void loadUserUploadList(int page, int status, String userId) {
        // DetailActivity passes status 2 and its categoryId as userId.
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        apiService.getUploadById(userId, status, page, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(wallpaperListLiveData));
    }

    /**
     * DetailActivity passes isHeader true for FromHeader and false for FromCategory,
     * FromCategoryColor and FromCategoryWallpaper.
     */
    public void loadWallpaperByCategoryId(int nowPage, String categoryId, boolean isHeader) {
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        Observable<PageListWrapper<WallpaperDesInfo>> observable = apiService.getPageListByCategoryId(categoryId, nowPage, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain());
        if (isHeader) {
            observable.subscribe(new WQBaseObserver<PageListWrapper<WallpaperDesInfo>>() {
                @Override
                public void onFailure(int responseCode, String errorMsg) {
                    super.onFailure(responseCode, errorMsg);
                    wallpaperListLiveData.setValue(new LoadDataModel<>(responseCode, errorMsg));
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDispos(d);
                }

                @Override
                public void onSuccess(PageListWrapper<WallpaperDesInfo> response) {
                    PageListWrapper<WallpaperDesInfo> wallpaperAdResponse = new PageListWrapper<>();
                    wallpaperAdResponse.total = Integer.MAX_VALUE;
                    wallpaperAdResponse.data = AdUtils.addAd(response.data, 5, false);
                    wallpaperAdResponse.current_page = response.current_page;
                    wallpaperListLiveData.setValue(new LoadDataModel<>(wallpaperAdResponse));
                }
            });
        } else {
            observable.subscribe(createObserver(wallpaperListLiveData));
        }
    }

}
