/*
 * Runs two loads. categoryListLiveData receives the category list, and the base class's
 * wallpaperListLiveData receives pages of one category, counted by the base class's page and
 * pageSize. Each load first sets a fresh LoadDataModel and then hands the result to the observer
 * from createObserver, on the main thread.
 */
package io.mix.mixwallpaper.ui.category.wallpaper;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;

import java.util.List;

/**
 * The wallpaper categories, and the pages of the chosen one.
 */
public class WallPaperListViewModel extends BaseWrapListViewModel<WallpaperDesInfo> {

    public MutableLiveData<LoadDataModel<List<WallPaperInfo>>> categoryListLiveData = new MutableLiveData<>();

    public ApiWallPaperService apiService;

    @ViewModelInject
    public WallPaperListViewModel(ApiWallPaperService apiService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }

    public void loadCategory() {
        // setValue must run on the main thread, so callers must call loadCategory from it.
        categoryListLiveData.setValue(new LoadDataModel<>());
        apiService.loadCategory()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(categoryListLiveData));
    }

    public void loadLivePage(boolean isRefresh, String categoryId) {
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        // A refresh restarts at page 1. Otherwise the counter moves on before the request, e.g.
        // being on page 3 asks for page 4.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // Each page holds pageSize items, and the category id chooses the list.
        apiService.getPageListByCategoryId(categoryId, page, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                // A next page that failed is asked for again by the next call.
                .doOnError(e -> {
                    if (!isRefresh) page--;
                })
                .subscribe(createObserver(wallpaperListLiveData));
    }
}
