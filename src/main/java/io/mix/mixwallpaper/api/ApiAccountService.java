/*
 * Retrofit interface for account and user-content calls: verification code and login, reading and
 * updating the profile, uploading a file, sending feedback and registering a created wallpaper.
 * Every method returns an RxJava Observable of BaseHttpResult, and the request is made when it is
 * subscribed.
 */
package io.mix.mixwallpaper.api;

import io.mix.base_library.account.AccountInfo;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.mixwallpaper.api.entity.UploadResp;
import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiAccountService {
    @POST("api/common/getVerifyCode")
    @FormUrlEncoded
    Observable<BaseHttpResult> getVerifyCode(@Field("phone_num") String phone, @Field("type") int type);

    @POST("api/user/loginByCode")
    @FormUrlEncoded
    Observable<BaseHttpResult<AccountInfo>> loginByCode(@Field("phone_num") String phone, @Field("code") String code);

    /**
     * Retrofit leaves out a form field whose value is null, so passing null for either argument
     * omits that field from the request.
     */
    @POST("api/user/setUserInfo")
    @FormUrlEncoded
    Observable<BaseHttpResult> setUserInfo(@Field("name_nick") String name, @Field("img_url_head") String avatar_url);


    @GET("api/user/getUserInfoBySelf")
    Observable<BaseHttpResult<AccountInfo>> getUserInfoBySelf();

    /**
     * The type part is sent from a RequestBody. The file must be a MultipartBody.Part that carries
     * its own form name and filename, because this annotation names none.
     */
    @POST("api/common/uploadFile")
    @Multipart
    Observable<BaseHttpResult<UploadResp>> uploadFile(
            @Part("type") RequestBody type,
            @Part MultipartBody.Part file
    );

    @POST("api/user/feedback/store")
    @FormUrlEncoded
    Observable<BaseHttpResult> sendFeedback(@Field("type") String type, @Field("content") String content, @Field("email") String email);


    @POST("api/wallpaper/create")
    @FormUrlEncoded
    Observable<BaseHttpResult> createWallpaper(@Field("imgUlr") String imgUlr, @Field("source") String source);
}
