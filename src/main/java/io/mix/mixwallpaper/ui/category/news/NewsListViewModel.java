/*
 * Loads pages of the newest wallpapers for WallpaperGridFragment and keeps the base class's page
 * counter in step with what the server returned.
 */
package io.mix.mixwallpaper.ui.category.news;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;

/**
 * Pages the newest wallpapers (type 1), as the detail screen does for FromCategoryNew.
 */
public class NewsListViewModel extends BaseWrapListViewModel<WallpaperDesInfo> {

    /**
     * Set through the constructor by the assisted factory.
     */
    public ApiWallPaperService apiService;

    @ViewModelInject
    public NewsListViewModel(ApiWallPaperService apiService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }

    public void loadNewPage(boolean isRefresh) {
        // A fresh LoadDataModel is posted before each request, so observers get a new value before
        // the reply arrives.
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        if (isRefresh) {
            page = 1;
        } else {
            // Example: page 3 becomes 4. If page 4 fails, doOnError sets it back to 3, and the
            // next call asks for page 4 again. A failed refresh leaves page at 1.
            page++;
        }
        apiService.getByType(1, page, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                // A next page that failed is asked for again by the next call.
                .doOnError(e -> {
                    if (!isRefresh) page--;
                })
                .subscribe(createObserver(wallpaperListLiveData));
    }
}
