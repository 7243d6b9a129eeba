/*
 * Runs the paging and feed-ad side of list screens whose pages arrive as a PageListWrapper.
 * Subclasses write pages into wallpaperListLiveData and move page themselves; this class declares
 * that state but never changes it. loadAdList fetches the slot list over HTTP and hands it to a
 * fresh AdHelper. loadNativeAd then asks one ad SDK for native ads and posts the wrapped result to
 * adListLiveData. The slot request's subscription goes to addDispos in the base class.
 */
package io.mix.mixwallpaper.ui.base.list

import androidx.lifecycle.MutableLiveData

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

import io.mix.base_library.BaseApplication
import io.mix.base_library.base.viewmodel.AutoDisposViewModel
import io.mix.base_library.http.baseloadmodel.LoadDataModel
import io.mix.base_library.http.entity.BaseHttpResult
import io.mix.base_library.http.observer.WQBaseObserver
import io.mix.base_library.utils.RxSchedulersHelper
import io.mix.mixwallpaper.ad.AdConfig
import io.mix.mixwallpaper.ad.AdHelper
import io.mix.mixwallpaper.ad.TTAdManagerHolder
import io.mix.mixwallpaper.api.entity.AdInfo
import io.mix.mixwallpaper.api.entity.AdWrapInfo
import io.mix.mixwallpaper.api.entity.PageListWrapper
import io.mix.mixwallpaper.di.NetWorkModule

import io.reactivex.disposables.Disposable

/**
 * Holds the paging state (page, pageSize) of a list whose pages come as a PageListWrapper, and
 * the feed ads loaded for it. Subclasses request the pages into wallpaperListLiveData.
 */
abstract class BaseWrapListViewModel<T> : AutoDisposViewModel() {

    /**
     * Holds the latest page result. Subclasses set it; this class never writes it.
     */
    @JvmField
    var wallpaperListLiveData = MutableLiveData<LoadDataModel<PageListWrapper<T>>>()

    @JvmField
    var adListLiveData = MutableLiveData<List<AdWrapInfo>>()

    /**
     * One-based. The subclasses shown reset it to 1 on refresh and step it for a next page.
     */
    @JvmField
    var page = 1

    /**
     * Sent with every request by the subclasses shown. It is not changed here.
     */
    @JvmField
    var pageSize = 20

    // Made at the first ad request, like the other screens' ad services.
    private val adApiService by lazy {
        NetWorkModule.provideAdApiService(NetWorkModule.provideAdRetrofit(NetWorkModule.provideAdOkHttpClient()))
    }

    /**
     * Asks for the ad slots of adConfig's code, then for adConfig.count native ads of
     * adConfig.w x adConfig.h dp from the first slot that has them; a slot without ads passes to
     * the next. The ads are wrapped with their supplier's id ("1" CSJ, "6" YLH) into adListLiveData.
     */
    fun loadAdList(adConfig: AdConfig) {
        // Only a reply whose isSuccess() is true reaches the ad SDKs. A failed or unsuccessful
        // reply leaves adListLiveData unchanged.
        adApiService.getAdInfoList(adConfig.id).compose(RxSchedulersHelper.io_main())
            .subscribe(object : WQBaseObserver<BaseHttpResult<List<AdInfo>>>() {
                override fun onSubscribe(d: Disposable) {
                    // Hands the subscription to the base class's addDispos.
                    addDispos(d)
                }

                override fun onSuccess(result: BaseHttpResult<List<AdInfo>>) {
                    if (result.isSuccess()) {
                        val adHelper = AdHelper()
                        // A new AdHelper is made per call, so each loadAdList walks its own slot
                        // list.
                        adHelper.loadData(result.data)
                        loadNativeAd(adHelper, adConfig)
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    // No feed ads; the list shows without them.
                }
            })
    }

    /**
     * The SDK error callbacks call this again with the same adHelper. The chain stops only when
     * adHelper.adInfo gives null or a load succeeds. A slot that is neither isCsjAd nor isYlhAd
     * ends it without posting anything.
     */
    private fun loadNativeAd(adHelper: AdHelper, adConfig: AdConfig) {
        val adInfo = adHelper.adInfo ?: return
        if (adInfo.isCsjAd) {
            val adSlot = AdSlot.Builder().setCodeId(adInfo.ad_id)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adConfig.w, adConfig.h)
                .setAdCount(adConfig.count)
                .build()
            // The ad native is created from the application instance, not from an activity.
            TTAdManagerHolder.get().createAdNative(BaseApplication.getInstance())
                .loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                    override fun onError(code: Int, message: String?) {
                        loadNativeAd(adHelper, adConfig)
                    }

                    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                        // A null or empty ad list posts nothing and does not move on to another
                        // slot.
                        if (!ads.isNullOrEmpty()) {
                            // Example: adConfig.count 3 and three ads loaded post three
                            // AdWrapInfo, each tagged "1". The value replaces any earlier list.
                            adListLiveData.value = ads.map { AdWrapInfo("1", it) }
                        }
                    }
                })
        } else if (adInfo.isYlhAd) {
            // The listener is given at construction, and loadData(adConfig.count) starts the
            // request. Loaded ads are tagged "6".
            NativeUnifiedAD(BaseApplication.getInstance(), adInfo.ad_id, object : NativeADUnifiedListener {
                override fun onADLoaded(ads: List<NativeUnifiedADData>?) {
                    if (!ads.isNullOrEmpty()) {
                        adListLiveData.value = ads.map { AdWrapInfo("6", it) }
                    }
                }

                override fun onNoAD(error: AdError?) {
                    loadNativeAd(adHelper, adConfig)
                }
            }).loadData(adConfig.count)
        }
    }
}
