/*
 * Feeds the category screen from three requests, each written to its own LiveData by a base
 * observer. loadData posts all category rows to the base's wallpaperListLiveData. loadBanner fills
 * bannerLiveData. getVipInfo fills adLiveData with the slot list for a code.
 */
package io.mix.mixwallpaper.ui.category.type;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.AdApiService;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.AdInfo;
import io.mix.mixwallpaper.api.entity.BannerEntity;
import io.mix.mixwallpaper.api.entity.CategoryListWallpaper;
import io.mix.mixwallpaper.ui.base.list2.BaseListViewModel;

import java.util.List;

/**
 * The category rows with their preview wallpapers, the banner over them, and the ad lists of the
 * day's VIP steps.
 */
public class WallPaperTypeViewModel extends BaseListViewModel<CategoryListWallpaper> {

    /**
     * Set through the constructor by the assisted factory.
     */
    public ApiWallPaperService apiService;

    /**
     * Not injected: WallpaperTypeFragment hands over its own before the first use.
     */
    public AdApiService adApiService;

    /**
     * Holds the result of loadBanner.
     */
    public MutableLiveData<LoadDataModel<List<BannerEntity>>> bannerLiveData = new MutableLiveData<>();
    /**
     * Holds the latest slot list from getVipInfo.
     */
    public MutableLiveData<LoadDataModel<List<AdInfo>>> adLiveData = new MutableLiveData<>();

    @ViewModelInject
    public WallPaperTypeViewModel(ApiWallPaperService apiService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }

    /**
     * All rows come in one list, each with up to pageSize previews, so there is no next page.
     */
    public void loadData(boolean pullToRefresh) {
        // The first argument passed to createListObserver is the negation of pullToRefresh. This
        // is the only place the flag is used.
        apiService.getCategoryType(pageSize)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createListObserver(!pullToRefresh, wallpaperListLiveData));
    }

    public void loadBanner() {
        apiService.getBanner()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(bannerLiveData));
    }

    /**
     * Only the final result is posted: each value starts the fragment's ad chain.
     */
    public void getVipInfo(String code) {
        // Throws NullPointerException if called before adApiService is set.
        adApiService.getAdInfoList(code)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(adLiveData));
    }
}
