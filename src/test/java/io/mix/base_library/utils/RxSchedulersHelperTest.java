/*
 * Tests how RxSchedulersHelper's transformers and WQBaseObserver route a BaseHttpResult. A success
 * reply's data reaches onSuccess once the main looper runs. A failing code and its message reach
 * onFailure, and a thrown network error becomes ExceptionEngin.NETWORK_ERROR. The auth-expired
 * code logs the user out. Recorder stores each callback as a string, so one assertEquals checks
 * both order and content.
 */
package io.mix.base_library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.account.AccountManger;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.http.observer.error.ExceptionEngin;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RxSchedulersHelperTest {

    /** Records what reached onSuccess and onFailure. */
    private static class Recorder extends WQBaseObserver<String> {
        final List<String> results = new ArrayList<>();

        @Override
        public void onSuccess(String s) {
            results.add("success " + s);
        }

        @Override
        public void onFailure(int code, String msg) {
            results.add("failure " + code + " " + msg);
        }
    }

    /**
     * Builds a reply by setting its public fields directly; data may be null for failing replies.
     */
    private static BaseHttpResult<String> reply(int code, String message, String data) {
        BaseHttpResult<String> result = new BaseHttpResult<>();
        result.code = code;
        result.message = message;
        result.data = data;
        return result;
    }

    @Test
    public void successfulReplyHandsItsDataToOnSuccessOnTheMainLooper() {
        // Swaps the io scheduler for trampoline so upstream work runs at once, leaving only the
        // hop to the main thread pending.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            Recorder recorder = new Recorder();
            Observable.just(reply(200, "ok", "data"))
                    .compose(RxSchedulersHelper.ObsResultWithMain())
                    .subscribe(recorder);
            // Nothing has arrived yet, because delivery waits on the main looper, which
            // Robolectric runs only when it is idled.
            assertTrue(recorder.results.isEmpty());

            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[success data]", recorder.results.toString());
        } finally {
            // Resetting in finally keeps the swapped scheduler from leaking into other tests, even
            // when an assert fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void failedReplyHandsCodeAndMessageToOnFailure() {
        Recorder recorder = new Recorder();
        // Only ObsHandHttpResult is applied, with no scheduler switch, so the failure is recorded
        // synchronously.
        Observable.just(reply(500, "服务器错误", null))
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(recorder);
        assertEquals("[failure 500 服务器错误]", recorder.results.toString());
    }

    @Test
    public void networkErrorHandsItsMessageToOnFailure() {
        Recorder recorder = new Recorder();
        // No transformer is applied: the observer itself maps the ConnectException to the
        // network-error code and its fixed message.
        Observable.<String>error(new ConnectException("refused")).subscribe(recorder);
        assertEquals("[failure " + ExceptionEngin.NETWORK_ERROR + " 网络连接失败，请检查网络]", recorder.results.toString());
    }

    @Test
    public void authExpiredReplyLogsTheUserOut() {
        // Saving a token is enough for the manager to count as logged in.
        AccountManger.getInstance().saveToken("tok");
        assertTrue(AccountManger.getInstance().isLogin());

        Observable.just(reply(WQBaseObserver.AUTH_EXPIRED, "登录已过期", null))
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new Recorder());

        assertFalse(AccountManger.getInstance().isLogin());
    }
}
