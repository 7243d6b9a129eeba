package io.mix.base_library.http.observer;

import io.mix.base_library.account.AccountManger;
import io.mix.base_library.http.observer.error.ApiException;
import io.mix.base_library.http.observer.error.ExceptionEngin;
import io.mix.base_library.widget.toast.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of one request: each item goes to onSuccess, and any error, turned into a code and
 * a message by ExceptionEngin, to onFailure.
 */
public abstract class WQBaseObserver<T> implements Observer<T> {

    /**
     * The code the server answers with when the user's token is no longer valid.
     */
    public static final int AUTH_EXPIRED = 401;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException apiException = ExceptionEngin.handleException(e);
        if (apiException.getCode() == AUTH_EXPIRED) {
            // Logs the user out, whatever the subclass does with the failure.
            AccountManger.getInstance().userAuthExpire();
        }
        onFailure(apiException.getCode(), apiException.getDisplayMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    /**
     * Shows the message as a toast.
     */
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
