/*
 * Reusable RxJava transformers that unwrap a BaseHttpResult into its data, or into a
 * ServerException error, and move work between the io scheduler and the Android main thread. A set
 * of cache helpers shares one MMKV store. ObsResultWithCache writes each successful result's data
 * as JSON under a caller-given key, and getJsonData and getJsonListData read that JSON back
 * through JsonUtils. The f_ methods are the Flowable counterparts of the Observable ones.
 */
package io.mix.base_library.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.http.observer.error.ServerException;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * rxjava各种线程转换操作类
 */
public class RxSchedulersHelper {

    /**
     * Id of the MMKV store that holds every cached JSON string; writers and readers here reach it
     * only through getMMKV.
     */
    private static final String GSON_CACHE = "data_cache";

    public static MMKV getMMKV() {
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, GSON_CACHE);
    }

    /**************************
     ** see http ObservableTransformer
     ******************************/
    /**
     * 对服务器返回数据进行缓存
     */
    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsResultWithCache(String saveKey) {
        // doOnNext caches before flatMap unwraps, both on io, and only successful results are
        // written. Delivery to subscribers happens on the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnNext(tBaseHttpResult -> {//cache
                    if (tBaseHttpResult.isSuccess()) {//success
                        // Only the data field is serialized, not the wrapper, so readers must
                        // parse the cache as the plain data type.
                        String json = new Gson().toJson(tBaseHttpResult.data);
                        LogUtils.e("save_cache", "写入缓存" + "thread" + Thread.currentThread().getName() + "_\n" + "data:" + json);
                        // Overwrites any earlier entry under saveKey; a failed result leaves the
                        // old entry in place.
                        getMMKV().encode(saveKey, json);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(tBaseHttpResult -> {//判断成功与否
                    if (tBaseHttpResult.isSuccess()) {
                        return Observable.just(tBaseHttpResult.data);
                    } else {
                        // A failed result ends the stream with an error carrying the server's code
                        // and message instead of emitting data.
                        return Observable.error(new ServerException(tBaseHttpResult.code, tBaseHttpResult.message));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                ;

    }

    /**
     * 在主线程取网络结果数据
     */
    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsResultWithMain() {
        // The success check comes after observeOn(mainThread), so flatMap runs on the main thread,
        // unlike ObsResultWithCache, where it runs on io.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(tBaseHttpResult -> {
                    if (tBaseHttpResult.isSuccess()) {
                        return Observable.just(tBaseHttpResult.data);
                    } else {
                        return Observable.error(new ServerException(tBaseHttpResult.code, tBaseHttpResult.message));
                    }
                });
    }

    /**
     * Only unwraps results and sets no schedulers, so emissions stay on whatever thread the
     * upstream uses.
     */
    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsHandHttpResult() {
        return upstream -> upstream
                .flatMap(tBaseHttpResult -> {
                    if (tBaseHttpResult.isSuccess()) {
                        return Observable.just(tBaseHttpResult.data);
                    } else {
                        return Observable.error(new ServerException(tBaseHttpResult.code, tBaseHttpResult.message));
                    }
                });
    }


    /**
     * 取网络结果数据
     */
    public static <T> FlowableTransformer<BaseHttpResult<T>, T> f_handResult() {
        // Same unwrapping as ObsHandHttpResult, for Flowable, also without any scheduler change.
        return upstream -> upstream
                .flatMap(tBaseHttpResult -> {
                    if (tBaseHttpResult.isSuccess()) {
                        return Flowable.just(tBaseHttpResult.data);
                    } else {
                        return Flowable.error(new ServerException(tBaseHttpResult.code, tBaseHttpResult.message));
                    }
                });
    }

    /**
     * Flowable线程
     */
    public static <T> FlowableTransformer<T, T> f_io() {
        // Subscription and downstream delivery both happen on the io pool.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }


    /**
     * Flowable线程
     */
    public static <T> FlowableTransformer<T, T> f_io_main() {
        // Subscribes on io and delivers results on the Android main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 网络线程
     */
    public static <T> ObservableTransformer<T, T> io() {
        // Keeps both subscription and delivery on io, for chains that never touch the UI.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * 网络与UI线程
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        // The final observeOn decides delivery, so downstream receives items on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /*****************
     * 取出缓存
     ********************/
    public static <T> T getJsonData(String saveKey, Class<T> cls) {
        // Returns null when nothing is cached under saveKey and also when the stored string is
        // empty. Any non-empty text goes to JsonUtils for parsing as cls.
        String cache = getMMKV().decodeString(saveKey);
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        return JsonUtils.fromJson(cache, cls);
    }

    /**
     * Same null rule as getJsonData, but the cached text is parsed as a JSON list of cls.
     */
    public static <T> List<T> getJsonListData(String saveKey, Class<T> cls) {
        String cache = getMMKV().decodeString(saveKey);
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        return JsonUtils.getListFromJson(cache, cls);
    }


}
