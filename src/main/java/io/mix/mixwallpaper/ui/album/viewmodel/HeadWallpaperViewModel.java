/*
 * Loads head wallpapers and categories from ApiWallPaperService and publishes their state through
 * LiveData. The two paged loaders share the inherited page counter and wallpaperListLiveData, so
 * only one paged feed should use an instance at a time. Each load first sets an empty
 * LoadDataModel, then runs the request through RxSchedulersHelper.ObsResultWithMain and subscribes
 * with the inherited createObserver. setValue is used, so these methods must be called on the main
 * thread.
 */
package io.mix.mixwallpaper.ui.album.viewmodel;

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

public class HeadWallpaperViewModel extends BaseWrapListViewModel<WallpaperDesInfo> {

  public ApiWallPaperService apiWallPaperService;


  public MutableLiveData<LoadDataModel<List<WallPaperInfo>>> wallpaperCategoryListLiveData = new MutableLiveData<>();

  @ViewModelInject
  public HeadWallpaperViewModel(ApiWallPaperService apiWallPaperService, @Assisted SavedStateHandle savedStateHandle) {
    this.apiWallPaperService = apiWallPaperService;
  }

  public void loadCategoryWallpaper() {
    // An empty model is set before the request starts, and the observer later delivers the
    // request's result to the same LiveData.
    wallpaperCategoryListLiveData.setValue(new LoadDataModel<>());
    apiWallPaperService.loadHeadCategory()
        .compose(RxSchedulersHelper.ObsResultWithMain())
        .subscribe(createObserver(wallpaperCategoryListLiveData));
  }

  //加载直播壁纸最新
  public void loadLivePage(boolean isFresh, String cateId) {
    wallpaperListLiveData.setValue(new LoadDataModel<>());
    if (isFresh) {
      // A refresh restarts at page 1; otherwise page is advanced before the request, so it names
      // the page being fetched.
      page = 1;
    } else {
      page++;
    }
    apiWallPaperService.getPageListByCategoryId(cateId, page, pageSize).
        compose(RxSchedulersHelper.ObsResultWithMain())
        // A next page that failed is asked for again by the next call.
        .doOnError(e -> {
          // Example: page 3, next load requests 4; if that fails page returns to 3.
          if (!isFresh) page--;
        })
        .subscribe(createObserver(wallpaperListLiveData));
  }

  /**
   * 加载HEAD 最新
   */
  public void loadNewHeader(boolean isFresh) {
    wallpaperListLiveData.setValue(new LoadDataModel<>());
    if (isFresh) {
      page = 1;
    } else {
      page++;
    }
    // Asks for type 4 with the current page and the inherited pageSize.
    apiWallPaperService.getByType(4, page, pageSize)
        .compose(RxSchedulersHelper.ObsResultWithMain())
        // A next page that failed is asked for again by the next call.
        .doOnError(e -> {
          // Only a next-page load is rolled back on error; a refresh keeps page at 1.
          if (!isFresh) page--;
        })
        .subscribe(createObserver(wallpaperListLiveData));
  }


}
