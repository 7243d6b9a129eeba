/*
 * Pages through one category's wallpapers from ApiWallPaperService into the base class's
 * wallpaperListLiveData, tracking page with the base's counter and pageSize. Hilt builds it
 * through CategoryListViewModel_AssistedFactory, which supplies the service and a
 * SavedStateHandle.
 */
package io.mix.mixwallpaper.ui.detail.list;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;

public class CategoryListViewModel extends BaseWrapListViewModel<WallpaperDesInfo> {

    public ApiWallPaperService apiService;

    @ViewModelInject
    public CategoryListViewModel(ApiWallPaperService apiService,
                                 @Assisted SavedStateHandle savedStateHandle
    ) {
        this.apiService = apiService;
    }

    public void loadLivePage(boolean refresh, String categoryId) {
        // Publishes a fresh LoadDataModel before the request starts, so observers see a new state
        // for every load call.
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        if (refresh) {
            // A refresh restarts at page 1, and each later non-refresh call moves to 2, 3 and so
            // on.
            page = 1;
        } else {
            page++;
        }
        apiService.getPageListByCategoryId(categoryId, page, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                // A next page that failed is asked for again by the next call.
                .doOnError(e -> {
                    // For example, if loading page 3 fails, page drops back to 2, so the next call
                    // requests 3 again.
                    if (!refresh) page--;
                })
                .subscribe(createObserver(wallpaperListLiveData));
    }

}
