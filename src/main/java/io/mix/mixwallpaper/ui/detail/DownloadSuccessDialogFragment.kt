/*
 * Shows a non-cancelable download-success dialog and, when ads are enabled, fetches an ad list and
 * fills a banner slot from one of two ad SDKs. onViewCreated requests the list and hands a
 * non-empty result to AdHelper. bannerGenerate then reads the helper's current adInfo and
 * dispatches to requestCsjAD or requestYlhAD by its type. Both loaders size the slot to 311/375 of
 * the screen width at a 311:154 ratio, reveal fra_ad and tv_check only when an ad arrives, and
 * call bannerGenerate again on failure. The close and check views both just invoke closeCallBack.
 */
package io.mix.mixwallpaper.ui.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

import io.mix.base_library.http.entity.BaseHttpResult
import io.mix.base_library.http.observer.WQBaseObserver
import io.mix.base_library.utils.LogUtils
import io.mix.base_library.utils.RxSchedulersHelper
import io.mix.base_library.utils.ScreenUtils
import io.mix.mixwallpaper.R
import io.mix.mixwallpaper.ad.AdHelper
import io.mix.mixwallpaper.ad.AdUtils
import io.mix.mixwallpaper.api.entity.AdInfo
import io.mix.mixwallpaper.di.NetWorkModule
import io.mix.mixwallpaper.ui.base.BaseFullDialogFragment

class DownloadSuccessDialogFragment : BaseFullDialogFragment() {

    /**
     * Holds the fetched ad list. bannerGenerate reads its adInfo on every call, including the
     * retries made from the failure callbacks.
     */
    private val mBannerHelper = AdHelper()
    /**
     * Built once per dialog instance from NetWorkModule's ad OkHttp client, Retrofit and service
     * providers.
     */
    var mAdApiService = NetWorkModule.provideAdApiService(NetWorkModule.provideAdRetrofit(NetWorkModule.provideAdOkHttpClient()))
    lateinit var img_close: ImageView
    lateinit var tv_check: TextView
    lateinit var fra_ad: FrameLayout
    var closeCallBack: (() -> Unit)? = null
    lateinit var tv_title: TextView
    /**
     * Does nothing when the helper has no adInfo or the entry is neither isCsjAd nor isYlhAd. It
     * is the single entry point for the first attempt and for every retry.
     */
    private fun bannerGenerate() {
        mBannerHelper.adInfo?.let {
            LogUtils.e(AdUtils.TAG_AD + it.toString())
            if (it.isCsjAd) {
                requestCsjAD(it.ad_id)
            } else if (it.isYlhAd) {
                requestYlhAD(it.ad_id)
            }
        }
    }

    /**
     * Both the close icon and the check text only invoke closeCallBack; nothing happens if no
     * callback has been set.
     */
    private fun initView(view: View) {
        img_close = view.findViewById(R.id.img_close)
        tv_check = view.findViewById(R.id.tv_check)
        fra_ad = view.findViewById(R.id.fra_download_ad)
        tv_title = view.findViewById(R.id.tv_title)
        img_close.setOnClickListener {
            closeCallBack?.invoke()
        }
        tv_check.setOnClickListener {
            closeCallBack?.invoke()
        }
    }

    private fun requestCsjAD(adId: String?) {
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        // 宽度取屏幕的 311/375，高度按 311:154 比例
        val adSlot = AdSlot.Builder().setCodeId(adId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(
                ScreenUtils.px2dp(
                    context,
                    ScreenUtils.getScreenWidth(
                        context
                    )
                ) * 311f / 375,
                ScreenUtils.px2dp(
                    context,
                    ScreenUtils.getScreenWidth(
                        context
                    )
                ) * 311f / 375 / 311 * 154
            )
            .setAdCount(1)
            .build()
        // Only the first returned ad is shown. A null or empty list returns early, leaving the
        // slot and tv_check as they were, and makes no retry.
        adNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            override fun onError(code: Int, msg: String?) {
                bannerGenerate()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads.isNullOrEmpty()) {
                    return
                }
                tv_check.visibility = View.VISIBLE
                fra_ad.visibility = View.VISIBLE
                // Clears any earlier banner so that only one ad view sits in the frame.
                fra_ad.removeAllViews()
                val nativeExpressAd = ads[0]
                val expressAdView = nativeExpressAd.expressAdView
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                fra_ad.addView(expressAdView, params)
                // The express view is added to the frame, centred by the wrap-content params,
                // before render is called.
                nativeExpressAd.render()
            }

        })
    }

    private fun requestYlhAD(adId: String?) {
        // The view is created with its listener, added to fra_ad and only then loaded, so
        // onADReceive can unhide a frame that already holds it.
        val bv = UnifiedBannerView(
            activity,
            adId,
            object : UnifiedBannerADListener {
                override fun onADClicked() {
                }

                override fun onADExposure() {
                    // 广告展示回调
                }

                override fun onADReceive() {
                    // 广告加载成功回调
                    fra_ad.visibility = View.VISIBLE
                    tv_check.visibility = View.VISIBLE
                }

                override fun onADLeftApplication() {
                    // 广告离开应用回调
                }

                override fun onNoAD(error: AdError?) {
                    // 广告获取失败，尝试下一个广告
                    bannerGenerate()
                }

                override fun onADClosed() {
                }

                override fun onADOpenOverlay() {

                }

                override fun onADCloseOverlay() {

                }
            })
        fra_ad.removeAllViews()
        // For a screen that is 360 wide after px2dp, width is 360 × 311 / 375 = 298.56 and height
        // is 298.56 / 311 × 154 = 147.84, which the params truncate to 298 and 147.
        val width = ScreenUtils.px2dp(
            context,
            ScreenUtils.getScreenWidth(
                context
            )
        ) * 311f / 375
        val params =
            FrameLayout.LayoutParams(
                width.toInt(),
                (width / 311 * 154).toInt()
            )
        bv.layoutParams = params
        fra_ad.addView(bv)

        // 发起加载广告数据的请求
        bv.loadAD()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_download_successs, container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel disabled, back presses and outside taps do not close the dialog, so
        // closeCallBack is the only way out.
        isCancelable = false
        // When AdUtils.enable is false, no request is made and fra_ad and tv_check keep whatever
        // visibility the layout gives them.
        if (AdUtils.enable) {
            mAdApiService.getAdInfoList("gcbz_android_dibubanner").compose(RxSchedulersHelper.io_main())
                .subscribe(object : WQBaseObserver<BaseHttpResult<MutableList<AdInfo>>>() {
                    override fun onSuccess(data: BaseHttpResult<MutableList<AdInfo>>) {
                        // A failed or empty response loads nothing into the helper, so no banner
                        // is attempted; nor is one for a dialog already closed.
                        if (data.isSuccess() && !data.data.isNullOrEmpty() && isAdded) {
                            mBannerHelper.loadData(data.data)
                            bannerGenerate()
                        }
                    }
                })
        }
    }

    /**
     * Overrides the base class's dim amount with 1.0, the top of Android's 0 to 1 window dim
     * range.
     */
    override fun getDimAmount(): Float {
        return 1.0f
    }

    companion object {
        /**
         * Passes an empty arguments bundle, and the dialog reads nothing from it.
         */
        fun newInstance(): DownloadSuccessDialogFragment {
            val args = Bundle()
            val fragment = DownloadSuccessDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
