/*
 * Holds the data for the color screen: a LiveData of color categories and, from the base class, a
 * LiveData of wallpaper pages for one category. Each load first posts a fresh LoadDataModel, then
 * runs the service call through RxSchedulersHelper.ObsResultWithMain and sends its outcome into
 * the same LiveData through createObserver. The base class's page counter tracks which wallpaper
 * page comes next.
 */
package io.mix.mixwallpaper.ui.category.color;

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

public class ColorWallpaperViewModel extends BaseWrapListViewModel<WallpaperDesInfo> {

    /**
     * The fragment observes this; it carries a loading, success or other state for the category
     * list.
     */
    public MutableLiveData<LoadDataModel<List<WallPaperInfo>>> colorCategoryListLiveData = new MutableLiveData<>();

    public ApiWallPaperService apiService;
    @ViewModelInject
    public ColorWallpaperViewModel(ApiWallPaperService apiService,@Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }

    public void loadColorCategory() {
        // Observers get a new state object before the request starts.
        colorCategoryListLiveData.setValue(new LoadDataModel<>());
        apiService.loadColorCategory(1).
                compose(RxSchedulersHelper.ObsResultWithMain()).
                subscribe(createObserver(colorCategoryListLiveData));
    }

    public void loadLivePage(boolean isRefresh, String categoryId) {
        wallpaperListLiveData.setValue(new LoadDataModel<>());
        // Refresh restarts at page 1; otherwise the next page is asked for. The counter moves
        // before the request, and back if the request fails.
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        // Example: with page at 2, a load-more sets 3 and asks for page 3; if that fails,
        // doOnError puts it back to 2, so the next load-more asks for 3 again.
        apiService.getPageListByCategoryId(categoryId, page, pageSize).compose(RxSchedulersHelper.ObsResultWithMain())
                // A next page that failed is asked for again by the next call.
                .doOnError(e -> {
                    if (!isRefresh) page--;
                })
                .subscribe(createObserver(wallpaperListLiveData));
    }

}
