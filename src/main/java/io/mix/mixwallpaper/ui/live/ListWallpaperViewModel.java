/*
 * Keeps the wallpaper screen's request state in three LiveData fields, each set to a fresh
 * LoadDataModel before its request and then subscribed through createObserver.
 * loadCategoryWallpaper keeps the first entry of the dynamic category list, and loadLivePage
 * fetches one category page using its own page counter. startDownLoad records a save on the
 * server, while beginDownload fetches the wallpaper file into the app's files directory on the IO
 * scheduler. setValue is used, so these calls belong on the main thread.
 */
package io.mix.mixwallpaper.ui.live;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.base.viewmodel.AutoDisposViewModel;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.http.observer.error.ServerException;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.PageWrapper;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.util.DownloadUtil;
import io.reactivex.Observable;

/**
 * class: 动态壁纸  viewmodel
 */
public  class ListWallpaperViewModel extends AutoDisposViewModel {

    public MutableLiveData<LoadDataModel<WallPaperInfo>> wallpaperCategoryListLiveData = new MutableLiveData<>();
    public MutableLiveData<LoadDataModel<PageWrapper>>   wallpaperListLiveData         = new MutableLiveData<>();
    public MutableLiveData<LoadDataModel<BaseHttpResult>> saveLiveData = new MutableLiveData<>();
    /**
     * Page counter for loadLivePage: a refresh resets it to 1, and every other call moves it
     * forward by one, and back again if its request fails.
     */
    private int page        = 0;
    /**
     * Sent with every page request; HomeFragment detects the end from the page's to and total, not
     * from this value.
     */
    private int pageSize = 20;

    @ViewModelInject
    public ListWallpaperViewModel(
            ApiWallPaperService apiService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }

    public ApiWallPaperService apiService;



    public void beginDownload(WallpaperDesInfo wallPaperDesInfo, DownloadUtil.OnDownloadListener listener) {
        // Live wallpapers are saved as the id plus .mp4 from video_url, the others as the id plus
        // .jpg from img_url, both under the app's internal files directory.
        if (wallPaperDesInfo.isLive()) {
            String savePath = BaseApplication.getInstance().getFilesDir().getAbsolutePath();
            String fileName = wallPaperDesInfo.id + ".mp4";

            // The single empty-string item only serves to run the download call on the IO
            // scheduler; the caller follows the download through listener.
            Observable.just("")
                    .compose(RxSchedulersHelper.io())
                    .doOnNext(s -> {
                                DownloadUtil.get().download(wallPaperDesInfo.video_url, savePath, fileName, listener);
                            }
                    ).subscribe(new WQBaseObserver<String>() {
                @Override
                public void onSuccess(String o) {

                }
            });
        } else {
            String savePath = BaseApplication.getInstance().getFilesDir().getAbsolutePath();
            String fileName = wallPaperDesInfo.id + ".jpg";
            Observable.just("")
                    .compose(RxSchedulersHelper.io())
                    .doOnNext(s -> {
                                DownloadUtil.get().download(wallPaperDesInfo.img_url, savePath, fileName, listener);
                            }
                    ).subscribe(new WQBaseObserver<String>() {
                @Override
                public void onSuccess(String o) {

                }
            });
        }
    }


    public void loadCategoryWallpaper() {
        // A new LoadDataModel is published before the request so that observers see the pending
        // state first.
        wallpaperCategoryListLiveData.setValue(new LoadDataModel<>());
        apiService.loadDynamic()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .map(list->{
                   // Only the first category is kept; an empty list makes get(0) throw, which
                   // RxJava passes on to the subscriber as an error.
                   return list.get(0);
                })
                .subscribe(createObserver(wallpaperCategoryListLiveData));
    }

    public void loadLivePage(boolean isRefresh, String category) {
        // This pending model is what HomeFragment.loadData checks to skip overlapping page calls.
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        // Example: with page at 3, a next-page call sends 4; if it fails, page goes back to 3 and
        // the retry sends 4 again. A first non-refresh call from 0 sends 1.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        apiService.getByCategoryId(category, page, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                // A next page that failed is asked for again by the next call.
                .doOnError(e -> {
                    if (!isRefresh) page--;
                })
                .subscribe(createObserver(wallpaperListLiveData));
    }
    public void startDownLoad(int wallpaperId) {
        // Published before the request, like the other loads.
        saveLiveData.setValue(new LoadDataModel<>());
        apiService.saveWallpaper(wallpaperId)
                .compose(RxSchedulersHelper.io_main())
                // A refused save ends as an error with the server's code and message.
                .doOnNext(result -> {
                    if (!result.isSuccess()) throw new ServerException(result.code, result.message);
                })
                .subscribe(createObserver(saveLiveData));
    }


}
