/*
 * Shows one native ad in this fragment, choosing the ad network from a list of configured ad
 * entries. onViewCreated finds the three ad views, gives the entries to an AdHelper, and calls
 * adGenerate with the screen size in dp. adGenerate asks the helper for an entry and sends it to
 * either the com.bytedance openadsdk express loader or the com.qq.e unified native loader. Both
 * loaders call adGenerate again when a load fails, so the chain stops only when getAdInfo returns
 * null or a load succeeds. Every path writes into views found in onViewCreated, so adGenerate must
 * not run before them.
 */
package io.mix.mixwallpaper.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.base.BaseFragment;
import io.mix.base_library.utils.LogUtils;
import io.mix.base_library.utils.ScreenUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdHelper;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.ad.TTAdManagerHolder;
import io.mix.mixwallpaper.api.entity.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class AdFragment extends BaseFragment {

    /**
     * Filled once in onViewCreated; each adGenerate call, including every fallback after a failed
     * load, reads its next entry from here.
     */
    private AdHelper mAdHelper = new AdHelper();
    /**
     * Hosts the express ad view and, for non-video unified ads, the image view; it is cleared
     * before each add so ads from earlier attempts do not stack.
     */
    private FrameLayout fmContent;

    /**
     * w and h are the screen size in dp and pass unchanged through every fallback call; a null
     * entry ends the chain with nothing rendered.
     */
    private void adGenerate(float w, float h) {
        AdInfo adInfo = mAdHelper.getAdInfo();
        if (adInfo == null) {
            return;
        }
        LogUtils.e(AdUtils.TAG_AD + adInfo.toString());
        if (adInfo.isCsjAd()) {
            // The express ad is added to fmContent, so the unified-ad container is hidden; an
            // entry that matches neither type renders nothing and starts no fallback.
            mNativeAdContainer.setVisibility(View.GONE);
            renderCsjAd(adInfo.getAd_id(), w, h);
        } else if (adInfo.isYlhAd()) {
            mNativeAdContainer.setVisibility(View.VISIBLE);
            renderYlhAd(adInfo.getAd_id(), w, h);
        }
    }

    /**
     * Both views come from the layout in onViewCreated and are used only by the unified-ad path,
     * where video ads are bound into them.
     */
    private NativeAdContainer mNativeAdContainer;
    private MediaView mMediaView;

    /**
     * Asks the openadsdk for exactly one express ad whose accepted size is the screen's dp width
     * and height.
     */
    private void renderCsjAd(String codeId, float w, float h) {
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(w, h)
                .setAdCount(1)
                .build();
        // Loading is asynchronous, so these callbacks run after this method has returned.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // fall back to the next configured ad
                adGenerate(w, h);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is neither rendered nor retried, so no further entry is tried.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                TTNativeExpressAd expressAd = ads.get(0);
                // Clears any view left by an earlier attempt so only the newest express ad
                // remains.
                if (fmContent.getChildCount() > 0) {
                    fmContent.removeAllViews();
                }
                fmContent.addView(expressAd.getExpressAdView());
                // render is called only after the ad view has been attached to fmContent.
                expressAd.render();
            }
        });
    }


    /**
     * Loads one unified native ad with the application context; w and h do not size this request
     * and are kept only for a fallback call to adGenerate.
     */
    private void renderYlhAd(String adId, float w, float h) {

        NativeUnifiedAD adManager = new NativeUnifiedAD(BaseApplication.getInstance(), adId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                LogUtils.e(AdUtils.TAG_AD + " onADLoaded " + list.size());
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only the first item is used, matching the count of one passed to loadData.
                NativeUnifiedADData adData = list.get(0);
                // pattern type 2: video ad
                if (adData.getAdPatternType() == 2) {
                    // Video ads go into mNativeAdContainer and mMediaView rather than fmContent,
                    // and autoplay starts muted. The media listener below only logs playback
                    // events.
                    adData.bindAdToView(getContext(), mNativeAdContainer, null, null);
                    adData.bindMediaView(mMediaView,
                            new VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(0)
                                    .build(), new NativeADMediaListener() {
                                @Override
                                public void onVideoInit() {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoInit ");
                                }

                                @Override
                                public void onVideoLoading() {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoLoading ");
                                }

                                @Override
                                public void onVideoReady() {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoReady ");
                                }

                                @Override
                                public void onVideoLoaded(int i) {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoLoaded ");
                                }

                                @Override
                                public void onVideoStart() {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoStart ");
                                }

                                @Override
                                public void onVideoPause() {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoPause ");
                                }

                                @Override
                                public void onVideoResume() {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoResume ");
                                }

                                @Override
                                public void onVideoCompleted() {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoCompleted ");
                                }

                                @Override
                                public void onVideoStop() {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoStop ");
                                }

                                @Override
                                public void onVideoClicked() {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoClicked ");
                                }

                                @Override
                                public void onVideoError(AdError adError) {
                                    LogUtils.e(AdUtils.TAG_AD + " onVideoError ");
                                }
                            });
                } else {
                    // Non-video ads get a new ImageView that fills fmContent after any earlier
                    // view is removed, and the SDK draws the ad image into it.
                    ImageView img_content = new ImageView(getContext());
                    List<ImageView> list_container = new ArrayList<>();
                    list_container.add(img_content);
                    fmContent.removeAllViews();
                    fmContent.addView(img_content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    adData.bindImageViews(list_container, 0);
                }
                // Exposure and error events are only logged; clicks and status changes are
                // ignored.
                adData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        LogUtils.e(AdUtils.TAG_AD + " onADExposed ");
                    }

                    @Override
                    public void onADStatusChanged() {

                    }

                    @Override
                    public void onADError(AdError adError) {
                        LogUtils.e(AdUtils.TAG_AD + " onADError " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADClicked() {

                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // Failure falls back to adGenerate, which asks the helper for another entry.
                LogUtils.e(AdUtils.TAG_AD + " onNoAD " + adError.getErrorMsg());
                adGenerate(w, h);
            }
        });

        // The 5 to 60 second video duration limits are set before loadData, which starts the
        // request.
        adManager.setMinVideoDuration(5);
        adManager.setMaxVideoDuration(60);

        adManager.loadData(1);
    }


    /**
     * The argument bundle is empty because the fragment needs no parameters; the ad entries are
     * read in onViewCreated.
     */
    public static AdFragment newInstance() {
        Bundle args = new Bundle();
        AdFragment fragment = new AdFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fm_ad_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups must come before adGenerate, since every render path and both loader
        // callbacks use these fields.
        fmContent = view.findViewById(R.id.fm_content);
        mNativeAdContainer = view.findViewById(R.id.ad_container);
        mMediaView = view.findViewById(R.id.ad_media);
        ArrayList<AdInfo> adInfos = AdUtils.INSTANCE.getMPortAdInfo();
        // The helper is loaded before adGenerate runs, because adGenerate returns without loading
        // anything when getAdInfo gives null.
        mAdHelper.loadData(adInfos);
        float widthDp = ScreenUtils.getScreenWidthDP(getContext());
        float heightDp = ScreenUtils.getScreenHeightDP(getContext());
        // The log shows a third of the width, for example 120 for a 360 dp screen, while the
        // request below uses the full width and height.
        LogUtils.e("req_w", "请求宽度" + widthDp / 3);
        adGenerate(widthDp, heightDp);

    }


}
