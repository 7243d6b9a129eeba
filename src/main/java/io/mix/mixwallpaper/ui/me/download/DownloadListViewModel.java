/*
 * Feeds wallpaperListLiveData from one of two sources: a paged server request for downloads, or a
 * Room query for favourites that is turned into a single PageListWrapper. Both write to the same
 * LiveData, so the fragment observes one stream whichever source it uses. page and pageSize come
 * from the base class, and only the download path moves page.
 */
package io.mix.mixwallpaper.ui.me.download;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.observer.error.ExceptionEngin;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.PageListWrapper;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.room.AppDatabase;
import io.mix.mixwallpaper.room.LocalWallPaper;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's downloads from the server, a page at a time, or the favourites kept in Room.
 */
public class DownloadListViewModel extends BaseWrapListViewModel<WallpaperDesInfo> {

    public ApiWallPaperService apiService;
    private Disposable favoriteDisposable;

    @ViewModelInject
    public DownloadListViewModel(ApiWallPaperService apiService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }

    /**
     * Type 0 asks for downloads of every wallpaper type.
     */
    public void loadDownloadList(boolean isRefresh, String userId) {
        // A fresh LoadDataModel is posted before the request, so observers see a new state at
        // once.
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        if (isRefresh) {
            this.page = 1;
        } else {
            // Example: after pages 1 and 2 have loaded, a load-more asks for page 3, and if that
            // fails doOnError sets page back to 2.
            this.page++;
        }
        apiService.getDownloadById(userId, 0, this.page, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                // A next page that failed is asked for again by the next call.
                .doOnError(e -> {
                    if (!isRefresh) this.page--;
                })
                .subscribe(createObserver(wallpaperListLiveData));
    }

    /**
     * The favourites, newest first, as a single page; Room sends the list again whenever it
     * changes. Each call replaces the previous subscription.
     */
    public void loadFavoriteList() {
        // Disposing first keeps a repeated call from leaving two Room streams that both write to
        // the LiveData.
        if (favoriteDisposable != null) {
            favoriteDisposable.dispose();
        }
        favoriteDisposable = AppDatabase.getAppDatabase(BaseApplication.getInstance()).localWallpaperDao()
                .getLocalWallpaper()
                .compose(RxSchedulersHelper.<List<LocalWallPaper>>f_io_main())
                .subscribe(this::onFavoriteList,
                        e -> wallpaperListLiveData.setValue(new LoadDataModel<>(ExceptionEngin.UNKNOWN, e.getMessage())));
        addDispos(favoriteDisposable);
    }

    private void onFavoriteList(List<LocalWallPaper> list) {
        PageListWrapper<WallpaperDesInfo> pageList = new PageListWrapper<>();
        // LocalWallPaper entries go into a WallpaperDesInfo list unchanged, which compiles only
        // because LocalWallPaper is a WallpaperDesInfo.
        pageList.data = new ArrayList<>(list);
        pageList.total = list.size();
        // current_page and last_page both set to 1 describe a single page; an empty list gives a
        // total of 0.
        pageList.current_page = 1;
        pageList.last_page = 1;
        wallpaperListLiveData.setValue(new LoadDataModel<>(pageList));
    }
}
