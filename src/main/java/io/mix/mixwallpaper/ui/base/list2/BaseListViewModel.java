/*
 * Holds paging state and turns a list response into a LoadListPageModel posted to LiveData.
 * createListObserver builds an observer that passes its subscription to addDispos. On success it
 * wraps the list with the current page, a hasMore flag and the load-more flag; on failure it posts
 * an error model that carries the same load-more flag.
 */
package io.mix.mixwallpaper.ui.base.list2;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import io.mix.base_library.base.viewmodel.AutoDisposViewModel;
import io.mix.base_library.http.baseloadmodel.LoadListPageModel;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseListViewModel<T> extends AutoDisposViewModel {

    public MutableLiveData<LoadListPageModel<List<T>>> wallpaperListLiveData = new MutableLiveData<>();


    public int page = 1;
    public int pageSize = 20;


    public <T> WQBaseObserver<List<T>> createListObserver(boolean isLoadMore, @NonNull MutableLiveData<LoadListPageModel<List<T>>> liveData) {
        return new WQBaseObserver<List<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                BaseListViewModel.this.addDispos(d);
            }

            @Override
            public void onSuccess(List<T> bean) {
                LoadListPageModel<List<T>> loadModel = new LoadListPageModel<>(bean);
                loadModel.setNowPage(BaseListViewModel.this.page);
                // True only for a full page: with pageSize 20, 20 items gives true, while 19 items
                // or a null list gives false.
                loadModel.setHasMore(bean != null && bean.size() >= BaseListViewModel.this.pageSize);
                loadModel.setLoadMore(isLoadMore);
                // setValue must run on the main thread, so the source has to deliver there.
                liveData.setValue(loadModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                liveData.setValue(new LoadListPageModel<>(errorCode, errorMsg, isLoadMore));
            }
        };
    }
}
