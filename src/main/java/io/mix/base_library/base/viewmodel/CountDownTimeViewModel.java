package io.mix.base_library.base.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * A view model with a countdown in seconds, such as the wait before another SMS code may be sent.
 */
public class CountDownTimeViewModel extends AutoDisposViewModel {

    /**
     * The seconds left: set to the start value at once, then one less each second down to 0.
     */
    public MutableLiveData<Long> countDownLiveData = new MutableLiveData<>();

    private Disposable timer;

    /**
     * Starts the countdown from seconds, replacing one that is still running. Call it on the main
     * thread.
     */
    public void showTimer(long seconds) {
        if (timer != null) {
            timer.dispose();
        }
        countDownLiveData.setValue(seconds);
        timer = Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
                .map(passed -> seconds - passed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(left -> countDownLiveData.setValue(left));
        addDispos(timer);
    }
}
