/*
 * Hosts the five-page bottom-tab screen and, for users who are not VIP, puts some content behind
 * ads. The bottom navigation drives a ViewPager2 whose pages come from HomeAdapter. The category
 * page reports back through a callback that loads a dialog ad into the clAd overlay, and the
 * overlay's close label counts down before closing is allowed. Tapping the overlay before then, or
 * tapping the full-screen overlay, starts a reward video, and a verified reward hides that
 * overlay. Two AdHelper instances supply AdInfo entries, and each failed ad request asks its
 * helper again, using the openadsdk or qq.e SDK as each entry's type says.
 */
package io.mix.mixwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.mmkv.MMKV;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.account.AccountManger;
import io.mix.base_library.base.BaseFragment;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.utils.LogUtils;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.base_library.utils.ScreenUtils;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.ad.AdHelper;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.ad.TTAdManagerHolder;
import io.mix.mixwallpaper.api.AdApiService;
import io.mix.mixwallpaper.api.ApiWallPaperService;
import io.mix.mixwallpaper.api.entity.AdInfo;
import io.mix.mixwallpaper.ui.account.UserAgreementDialogFragment;
import io.mix.mixwallpaper.ui.album.AlbumFragment;
import io.mix.mixwallpaper.ui.category.CategoryFragment;
import io.mix.mixwallpaper.ui.live.HomeFragment;
import io.mix.mixwallpaper.ui.me.MineFragment;
import io.mix.mixwallpaper.ui.recommend.RecommendFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Inject
    public ApiWallPaperService apiWallPaperService;

    @Inject
    public AdApiService mAdApiService;

    private ViewPager2 viewpager2;
    private BottomNavigationView bottomNav;
    private HomeAdapter homeAdapter;


    /**
     * Container for the one dialog ad view; it is cleared before each new ad view is added.
     */
    public FrameLayout fraAd;
    /**
     * Overlay that holds the dialog ad. It is shown when an ad loads and hidden by closeDialogAd,
     * and a tap on it starts a reward video instead of closing it.
     */
    public ConstraintLayout clAd;
    /**
     * Label that shows the countdown. Taps on it close the dialog only after the countdown ends;
     * before that they start a reward video.
     */
    public TextView tvAdClose;
    /**
     * Seconds left on the dialog countdown. dialogCloseRunnable counts it down to 0 and nothing in
     * this class resets it, so a later dialog starts at 0 unless handleCallBackResult has set a
     * new value.
     */
    private long dialogCloseTime = 3;
    /**
     * Set false whenever a dialog ad appears and true when the countdown ends; it decides what a
     * tap on tvAdClose does.
     */
    public boolean enableDialogClose = false;
    /**
     * The loaded openadsdk dialog ad, kept so closeDialogAd can destroy it; it stays null for qq.e
     * dialog ads.
     */
    private TTNativeExpressAd mDialogAd;
    /**
     * Source of AdInfo entries for dialog ads, filled by loadData; dialogAdGenerate stops when its
     * getAdInfo returns null.
     */
    private AdHelper mDialogAdHelper = new AdHelper();
    /**
     * Same role for reward videos; reload is called before each reward attempt the user starts.
     */
    private AdHelper mRewardAdHelper = new AdHelper();
    /**
     * Set in onRewardVideoAdLoad, then read and cleared in onRewardVideoCached, so each loaded ad
     * is shown once.
     */
    public TTRewardVideoAd mAd;
    /**
     * Full-screen overlay; tapping it starts a reward video with isFullScreen true, and a reward
     * hides it.
     */
    private View viewFullScreen;
    /**
     * Kept as a field so the onADLoad callback can call showAD on the same instance that loaded.
     */
    private RewardVideoAD rewardVideoAD;

    /**
     * Passes each result on to every fragment attached to this activity's fragment manager, so a
     * fragment that started an activity also gets its result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("res-act", "res" + resultCode + ")_" + requestCode);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewpager2 = findViewById(R.id.viewpager2);
        bottomNav = findViewById(R.id.bottomNav);
        viewFullScreen = findViewById(R.id.view_fullscreen);

        fraAd = findViewById(R.id.fra_ad);
        clAd = findViewById(R.id.cl_full);
        tvAdClose = findViewById(R.id.tv_ad_close);

        homeAdapter = new HomeAdapter(this);
        viewpager2.setAdapter(homeAdapter);
        // Swiping is off, so pages change only through the bottom navigation.
        viewpager2.setUserInputEnabled(false);
        bottomNav.setOnNavigationItemSelectedListener(this);
        // Selecting tab_home_3 runs onNavigationItemSelected, which opens page 2, the category
        // page, at launch.
        bottomNav.setSelectedItemId(R.id.tab_home_3);


        // Shows the agreement dialog on each launch while the MMKV key isAgree is missing or
        // false.
        boolean isAgree = MMKV.defaultMMKV().decodeBool("isAgree", false);
        if (!isAgree) {
            UserAgreementDialogFragment.newInstance().show(getSupportFragmentManager(), "");
        }

        // reload runs before rewardAdGenerate on each tap, so every attempt the user starts begins
        // from a freshly reloaded helper.
        viewFullScreen.setOnClickListener(v -> {
            mRewardAdHelper.reload();
            rewardAdGenerate(true);
        });

        clAd.setOnClickListener(v -> {
            mRewardAdHelper.reload();
            rewardAdGenerate(false);
        });

        // Before the countdown ends, a tap on the close label acts like a tap on the overlay and
        // starts a reward video; after it ends, the tap closes the dialog.
        tvAdClose.setOnClickListener(v -> {
            if (enableDialogClose) {
                closeDialogAd();
            } else {
                mRewardAdHelper.reload();
                rewardAdGenerate(false);
            }
        });

        // VIP users skip ad setup. HomeAdapter also leaves the category callback off for them, so
        // no dialog ad is requested.
        if (!AccountManger.getInstance().getVipState()) {
            initDetailAdInfo();
        }
    }

    /**
     * Loads both helpers from the lists AdUtils holds at this moment, then fetches the ad list for
     * this placement key. A successful, non-empty result is stored in AdUtils and errors are
     * ignored. The helpers are not reloaded here, so the fetched list reaches them only through
     * later loadData calls.
     */
    private void initDetailAdInfo() {
        mDialogAdHelper.loadData(AdUtils.INSTANCE.getDialogAdInfo());
        mRewardAdHelper.loadData(AdUtils.INSTANCE.getRewardAdInfo());
        mAdApiService.getAdInfoList("gcbz_android_lbxxl").compose(RxSchedulersHelper.io_main()).subscribe(new WQBaseObserver<BaseHttpResult<List<AdInfo>>>() {
            @Override
            public void onSuccess(BaseHttpResult<List<AdInfo>> listBaseHttpResult) {
                if (listBaseHttpResult.isSuccess() && !listBaseHttpResult.getData().isEmpty()) {
                    AdUtils.INSTANCE.setMPortAdInfo((ArrayList<AdInfo>) listBaseHttpResult.getData());
                }
            }

            @Override
            public void onError(Throwable th) {

            }
        });
    }

    /**
     * Hides the overlay and destroys the held openadsdk ad if there is one; with no held ad, as
     * after a qq.e dialog ad, it only hides the overlay.
     */
    private void closeDialogAd() {
        clAd.setVisibility(View.GONE);
        if (mDialogAd != null) {
            mDialogAd.destroy();
            mDialogAd = null;
        }
    }

    /**
     * Counts down once per second on the main thread through tvAdClose.postDelayed. With
     * dialogCloseTime 3 it shows 3, 2, 1 and 0 one second apart. On that fourth run it shows the
     * plain close label and sets enableDialogClose, about three seconds after starting.
     */
    public Runnable dialogCloseRunnable = new Runnable() {
        @Override
        public void run() {
            tvAdClose.setText("关闭：" + dialogCloseTime + "秒");
            if (dialogCloseTime > 0) {
                --dialogCloseTime;
                tvAdClose.postDelayed(this, 1000L);
            } else {
                tvAdClose.setText("关闭");
                enableDialogClose = true;
            }
        }
    };

    /**
     * Asks mDialogAdHelper for an AdInfo and requests it from the SDK that its type names. Both
     * request methods call back here on failure, so the chain ends only on a loaded ad, a null
     * AdInfo, or an entry of neither type.
     */
    private void dialogAdGenerate() {
        AdInfo adInfo = mDialogAdHelper.getAdInfo();
        if (adInfo == null) return;

        LogUtils.e(AdUtils.TAG_AD + adInfo.toString());
        if (adInfo.isCsjAd()) {
            requestDialogAd(adInfo.getAd_id());
        } else if (adInfo.isYlhAd()) {
            requestYlhDialogAd(adInfo.getAd_id());
        }
    }

    private void requestDialogAd(String ad_id) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // Requests a 325 by 325 express view; the qq.e video branch uses the same 325 dp square.
        float width = 325F;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ad_id)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, width)
                .setAdCount(1)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error retries with whatever AdInfo the helper returns on its next call.
                dialogAdGenerate();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) return;
                // The overlay appears and closing is locked before the view is added; the
                // countdown started below unlocks it.
                clAd.setVisibility(View.VISIBLE);
                enableDialogClose = false;
                mDialogAd = ads.get(0);
                // Clears any earlier ad view so fraAd holds only this one.
                if (fraAd.getChildCount() > 0) {
                    fraAd.removeAllViews();
                }
                fraAd.addView(mDialogAd.getExpressAdView());
                mDialogAd.render();

                // A delay of 0 queues the first countdown tick, which shows the starting seconds
                // at once.
                tvAdClose.postDelayed(dialogCloseRunnable, 0);
            }
        });
    }

    /**
     * Loads one qq.e native ad into fraAd. When the pattern type is 2 the ad plays as a muted
     * autoplay video in a 325 dp MediaView; otherwise it is bound to an ImageView that also serves
     * as its clickable view. Unlike the openadsdk path, the overlay and countdown start before the
     * ad view is added.
     */
    private void requestYlhDialogAd(String ad_id) {
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(BaseApplication.getInstance(), ad_id, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // 1.广告内容返回
                if (list == null || list.isEmpty()) return;
                NativeUnifiedADData ad = list.get(0);

                clAd.setVisibility(View.VISIBLE);
                enableDialogClose = false;
                tvAdClose.postDelayed(dialogCloseRunnable, 0);

                // 2.根据广告类型判断是否为视频广告
                if (ad.getAdPatternType() == 2) {
                    MediaView mediaView = new MediaView(MainActivity.this);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(325), SizeUtils.dp2px(325));
                    mediaView.setLayoutParams(layoutParams);

                    // 视频广告播放配置
                    VideoOption videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(true)//设置自动播放静音
                            .setAutoPlayPolicy(0)
                            .build();
                    if (fraAd.getChildCount() > 0) {
                        fraAd.removeAllViews();
                    }
                    fraAd.addView(mediaView);
                    ad.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoReady() {

                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoResume() {

                        }

                        @Override
                        public void onVideoCompleted() {

                        }

                        @Override
                        public void onVideoLoaded(int i) {

                        }

                        @Override
                        public void onVideoError(AdError adError) {

                        }

                        @Override
                        public void onVideoStop() {

                        }

                        @Override
                        public void onVideoClicked() {

                        }
                    });

                } else {
                    ImageView imageView = new ImageView(MainActivity.this);
                    List<ImageView> clickableViews = new ArrayList<>();
                    clickableViews.add(imageView);
                    if (fraAd.getChildCount() > 0) {
                        fraAd.removeAllViews();
                    }
                    fraAd.addView(imageView);
                    // 将数据绑定到视图中
                    ad.bindImageViews(clickableViews, 0);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.e(AdUtils.TAG_AD + " onNoAD " + adError.getErrorMsg());
                // Falls back in the same way as the openadsdk error path.
                dialogAdGenerate();
            }
        });

        // Requests one ad; the result arrives in onADLoaded or onNoAD.
        mAdManager.loadData(1);
    }

    /**
     * Requests a reward video for the helper's current AdInfo. isFullScreen tells which overlay a
     * reward removes: the full-screen view or the dialog.
     */
    private void rewardAdGenerate(boolean isFullScreen) {
        AdInfo adInfo = mRewardAdHelper.getAdInfo();
        // No entry is left, so the loading spinner a request method may have shown is hidden and
        // the overlay stays.
        if (adInfo == null) {
            hideLoading();
            return;
        }

        LogUtils.e(AdUtils.TAG_AD + adInfo.toString());
        if (adInfo.isCsjAd()) {
            requestRewardAD(adInfo.getAd_id(), isFullScreen);
        } else if (adInfo.isYlhAd()) {
            requestYlhRewardAD(adInfo.getAd_id(), isFullScreen);
        } else {
            // An entry of neither SDK type removes the overlay at once, without showing a video.
            if (isFullScreen) {
                viewFullScreen.setVisibility(View.GONE);
            } else {
                closeDialogAd();
            }
            hideLoading();
        }
    }

    /**
     * Loads one openadsdk reward video sized to the screen in dp. The spinner stays until the ad
     * closes, errors, is skipped or is verified. On a load error it shows the message as a toast
     * and tries again through rewardAdGenerate.
     */
    public void requestRewardAD(String ad_id, boolean isFullScreen) {
        showProgressbarLoading();

        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(BaseApplication.getInstance());

        float expressWidth = ScreenUtils.px2dp(this, ScreenUtils.getScreenWidth(this));
        float expressHeight = ScreenUtils.px2dp(this, ScreenUtils.getScreenHeight(this));

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ad_id)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setAdCount(1)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.show(message);
                rewardAdGenerate(isFullScreen);
            }

            @Override
            public void onRewardVideoCached() {
                // Shows the ad stored by onRewardVideoAdLoad on the UI thread and clears mAd; this
                // requires onRewardVideoAdLoad to have run first.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAd.showRewardVideoAd(MainActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes");
                        mAd = null;

                    }
                });
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (ad == null) return;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        hideLoading();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        hideLoading();
                    }

                    // Only a verified reward removes the overlay; otherwise the SDK's error
                    // message is shown and the overlay stays. The spinner is hidden in both cases.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        if (rewardVerify) {
                            if (isFullScreen) {
                                viewFullScreen.setVisibility(View.GONE);
                            } else {
                                closeDialogAd();
                            }
                        } else {
                            ToastUtils.show(errorMsg);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onSkippedVideo() {
                        hideLoading();
                    }
                });
                // Stored for onRewardVideoCached, which shows it.
                mAd = ad;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }
        });
    }

    /**
     * Loads a qq.e reward video and shows it as soon as it loads, hiding the spinner at that
     * point. onReward removes the overlay, and onError tries again through rewardAdGenerate.
     */
    public void requestYlhRewardAD(String ad_id, boolean isFullScreen) {
        showProgressbarLoading();

        rewardVideoAD = new RewardVideoAD(MainActivity.this, ad_id, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                hideLoading();
                rewardVideoAD.showAD(MainActivity.this);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                hideLoading();
                if (isFullScreen) {
                    viewFullScreen.setVisibility(View.GONE);
                } else {
                    closeDialogAd();
                }
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {

            }

            @Override
            public void onError(AdError adError) {
                rewardAdGenerate(isFullScreen);
            }
        });
        rewardVideoAD.loadAD();
    }


    /**
     * Supplies the five pager pages, each built when its position is first needed.
     */
    public class HomeAdapter extends FragmentStateAdapter {

        public HomeAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Positions follow onNavigationItemSelected: 0 RecommendFragment, 1 HomeFragment, 2
         * CategoryFragment, 3 AlbumFragment and 4 MineFragment; any other position also gives
         * MineFragment.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return RecommendFragment.newInstance();
                case 1:
                    return HomeFragment.newInstance();
                case 2:
                    BaseFragment categoryFragment = CategoryFragment.newInstance();
                    // Only non-VIP users get the callback that shows dialog ads.
                    if (!AccountManger.getInstance().getVipState()) {
                        categoryFragment.setCallBack(o -> handleCallBackResult(o));
                    }
                    return categoryFragment;
                case 3:
                    return AlbumFragment.newInstance();
                default:
                    return MineFragment.newInstance();
            }
        }

        /**
         * Expects a Pair of Integers from CategoryFragment. When first is not
         * CategoryFragment.state_full, second becomes the countdown length, both helpers are
         * loaded again from AdUtils, and a dialog ad is requested. For example, a pair whose
         * second value is 5 gives a five-second countdown. A state_full result does nothing here.
         */
        private void handleCallBackResult(Object o) {
            Pair<Integer, Integer> result = (Pair<Integer, Integer>) o;
            if (result.first != CategoryFragment.state_full) {
                dialogCloseTime = result.second;
                // The category tab has filled AdUtils' lists since onCreate loaded the helpers.
                mDialogAdHelper.loadData(AdUtils.INSTANCE.getDialogAdInfo());
                mRewardAdHelper.loadData(AdUtils.INSTANCE.getRewardAdInfo());
                dialogAdGenerate();
            }
        }

        @Override
        public int getItemCount() {
            // Five pages, matching positions 0 to 4 used by onNavigationItemSelected.
            return 5;
        }
    }


    /**
     * Maps the four named tab ids to pages 0 to 3 and any other id to page 4, switching without
     * animation. It always returns true, so the tapped item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.tab_home_1) {
            viewpager2.setCurrentItem(0, false);
            return true;
        } else if (itemId == R.id.tab_home_2) {
            viewpager2.setCurrentItem(1, false);
            return true;
        } else if (itemId == R.id.tab_home_3) {
            viewpager2.setCurrentItem(2, false);
            return true;
        } else if (itemId == R.id.tab_home_4) {
            viewpager2.setCurrentItem(3, false);
            return true;
        } else {
            viewpager2.setCurrentItem(4, false);
            return true;
        }
    }
}
