/*
 * Retrofit interface for browsing wallpapers: lists for the various tabs, paged, random and
 * per-user wallpaper queries, banners and the save call. All calls return RxJava Observables of
 * BaseHttpResult. The paged calls take page and pageSize and are decoded by Gson into
 * PageListWrapper or PageWrapper.
 */
package io.mix.mixwallpaper.api;

import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.mixwallpaper.api.entity.BannerEntity;
import io.mix.mixwallpaper.api.entity.CategoryListWallpaper;
import io.mix.mixwallpaper.api.entity.PageListWrapper;
import io.mix.mixwallpaper.api.entity.PageWrapper;
import io.mix.mixwallpaper.api.entity.WallPaperInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiWallPaperService {
    @GET("api/tab/getByPad")
    Observable<BaseHttpResult<List<WallPaperInfo>>> loadCategory();

    @GET("api/tab/getByHead")
    Observable<BaseHttpResult<List<WallPaperInfo>>> loadHeadCategory();

    @GET("api/tab/getByDynamic")
    Observable<BaseHttpResult<List<WallPaperInfo>>> loadDynamic();

    @GET("api/wallpaper/getByType")
    Observable<BaseHttpResult<PageListWrapper<WallpaperDesInfo>>> getByType(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/tab/getByColor")
    Observable<BaseHttpResult<List<WallPaperInfo>>> loadColorCategory(@Query("pageSize") int pageSize);


    @GET("api/tab/getByBottom")
    Observable<BaseHttpResult<List<CategoryListWallpaper>>> getCategoryType(@Query("pageSize") int pageSize);


    @GET("api/tab/getByTop")
    Observable<BaseHttpResult<PageListWrapper<WallpaperDesInfo>>> getByTop(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The id is sent as a query parameter on a GET, and the result is an untyped BaseHttpResult
     * with no declared payload.
     */
    @GET("api/wallpaper/save")
    Observable<BaseHttpResult> saveWallpaper(@Query("id") int id);

    /**
     * This method and getByCategoryId call the same endpoint with the same query. They differ only
     * in the type Gson decodes into: the generic PageListWrapper of WallpaperDesInfo here, the
     * fixed PageWrapper there.
     */
    @GET("api/wallpaper/getByCategoryId")
    Observable<BaseHttpResult<PageListWrapper<WallpaperDesInfo>>> getPageListByCategoryId(@Query("categoryId") String categoryId, @Query("page") int page, @Query("pageSize") int pageSize);
    @GET("api/wallpaper/getByCategoryId")
    Observable<BaseHttpResult<PageWrapper>> getByCategoryId(@Query("categoryId") String categoryId, @Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * With a leading slash, Retrofit resolves the path against the root of the base URL's host and
     * drops any path the base URL carries. The paths without a slash are resolved relative to the
     * base URL.
     */
    @GET("/api/wallpaper/getDownLoadByUserId")
    Observable<BaseHttpResult<PageListWrapper<WallpaperDesInfo>>> getDownloadById(@Query("userId") String userId, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("/api/wallpaper/getByUserId")
    Observable<BaseHttpResult<PageListWrapper<WallpaperDesInfo>>> getUploadById(@Query("userId") String userId, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * The Java parameter pageSize is sent under the query name num.
     */
    @GET("api/wallpaper/getByRand")
    Observable<BaseHttpResult<List<WallpaperDesInfo>>> loadRandWallpaper(@Query("type") int type, @Query("num") int pageSize);

    @GET("api/tab/getByCenter")
    Observable<BaseHttpResult<List<BannerEntity>>> getBanner();
}
