/*
 * Retrofit interface for the ad backend; each method returns an RxJava Observable that makes its
 * HTTP request when subscribed, typed as a BaseHttpResult wrapping the payload.
 */
package io.mix.mixwallpaper.api;

import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.mixwallpaper.api.entity.AdInfo;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AdApiService {

    @GET("api/ads/enable")
    Observable<BaseHttpResult<Boolean>> getAdEnable(@Query("appid") String appid, @Query("_ver") String version);


    /**
     * Because of FormUrlEncoded, code travels as a form field in the POST body rather than in the
     * query string.
     */
    @POST("api/ads/getByCode")
    @FormUrlEncoded
    Observable<BaseHttpResult<List<AdInfo>>> getAdInfoList(@Field("code") String code);


    @GET("api/ads/getOpenTime")
    Observable<BaseHttpResult<String>> getOpenTime();
}
