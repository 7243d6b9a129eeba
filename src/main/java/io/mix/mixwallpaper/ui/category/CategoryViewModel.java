/*
 * Fetches two ad results through the injected AdApiService and publishes each into its own
 * LiveData. Each call composes the stream with RxSchedulersHelper.ObsResultWithMain and subscribes
 * an observer from the base view model bound to the matching field, so every call starts a new
 * request.
 */
package io.mix.mixwallpaper.ui.category;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import io.mix.base_library.base.viewmodel.AutoDisposViewModel;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.mixwallpaper.api.AdApiService;
import io.mix.mixwallpaper.api.entity.AdInfo;

import java.util.List;

public class CategoryViewModel extends AutoDisposViewModel {

    public AdApiService apiService;

    public MutableLiveData<LoadDataModel<List<AdInfo>>> adFirstLiveData = new MutableLiveData<>();
    public MutableLiveData<LoadDataModel<String>> adDialogLiveData = new MutableLiveData<>();


    @ViewModelInject
    public CategoryViewModel(AdApiService apiService, @Assisted SavedStateHandle savedStateHandle) {
        // The SavedStateHandle is accepted for assisted injection but is not stored.
        this.apiService = apiService;
    }

    public void loadDialogAdData() {
        apiService.getOpenTime().compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(adDialogLiveData));
    }

    public void loadFirstAdData() {
        apiService.getAdInfoList("gcbz_android_scjl")
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(adFirstLiveData));

    }
}
