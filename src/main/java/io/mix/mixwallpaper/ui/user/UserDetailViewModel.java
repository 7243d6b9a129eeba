/*
 * Loads one user's uploads page by page from getUploadById and publishes each result to the
 * inherited wallpaperListLiveData, which UserDetailActivity reads for the upload count. The page
 * counter lives in the base class: a refresh resets it to 1, and other calls advance it before the
 * request.
 */
package io.mix.mixwallpaper.ui.user;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListViewModel;

public class UserDetailViewModel extends BaseWrapListViewModel<WallpaperDesInfo> {

    public ApiWallPaperService apiService;

    @ViewModelInject
    public UserDetailViewModel(ApiWallPaperService apiService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }

    /**
     * tabIndex is sent to getUploadById unchanged. pageSize is the inherited value and is not set
     * here.
     */
    public void loadList(boolean isRefresh, int tabIndex, String userId) {
        wallpaperListLiveData.setValue(new LoadDataModel());
        if (isRefresh) {
            this.page = 1;
        } else {
            this.page++;
        }
        apiService.getUploadById(userId, tabIndex, this.page, pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                // A next page that failed is asked for again by the next call.
                .doOnError(e -> {
                    if (!isRefresh) this.page--;
                })
                .subscribe(createObserver(wallpaperListLiveData));
    }
}
