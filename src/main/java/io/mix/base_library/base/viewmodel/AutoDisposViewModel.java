package io.mix.base_library.base.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A view model that disposes the subscriptions it was given when it is cleared.
 */
public class AutoDisposViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDispos(Disposable d) {
        disposables.add(d);
    }

    /**
     * An observer that sets the result, or the failure's code and message, into liveData. It shows
     * no toast: the screens observing liveData show the error themselves.
     */
    public <T> WQBaseObserver<T> createObserver(MutableLiveData<LoadDataModel<T>> liveData) {
        return new WQBaseObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDispos(d);
            }

            @Override
            public void onSuccess(T t) {
                liveData.setValue(new LoadDataModel<>(t));
            }

            @Override
            public void onFailure(int code, String msg) {
                liveData.setValue(new LoadDataModel<>(code, msg));
            }
        };
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
