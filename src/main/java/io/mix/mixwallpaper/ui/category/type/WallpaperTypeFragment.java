/*
 * Shows a non-paging wallpaper list whose header holds a category banner and a VIP icon that
 * starts a rewarded-ad unlock run. The view model built in createViewModel feeds banner results
 * into showBanner and ad lists into onAdDataLoaded, and both observers are set in onViewCreated.
 * An unlock run goes VIP dialog, then startObtain asks the view model for ads using the code for
 * the current step, then adGenerate shows one rewarded video. A verified reward raises step and
 * sets enableSuccess, and onResume turns that flag into the next dialog or, at step 3, the VIP
 * grant.
 */
package io.mix.mixwallpaper.ui.category.type;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.card.MaterialCardView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.account.AccountManger;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.utils.LogUtils;
import io.mix.base_library.utils.ScreenUtils;
import io.mix.base_library.utils.ToastUtils;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdHelper;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.ad.TTAdManagerHolder;
import io.mix.mixwallpaper.api.AdApiService;
import io.mix.mixwallpaper.api.entity.AdInfo;
import io.mix.mixwallpaper.api.entity.BannerEntity;
import io.mix.mixwallpaper.api.entity.CategoryListWallpaper;
import io.mix.mixwallpaper.ui.base.list2.BaseListViewModel;
import io.mix.mixwallpaper.ui.detail.list.CategoryListActivity;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

@AndroidEntryPoint
public class WallpaperTypeFragment extends Hilt_WallpaperTypeFragment {
    /**
     * Set in createViewModel and used by loadData, onViewCreated and startObtain, so
     * createViewModel must run before them.
     */
    private WallPaperTypeViewModel wallPaperTypeViewModel;

    public BannerViewPager<BannerEntity> bannerPager;
    public ImageView vipStateImage;
    public MaterialCardView vipStateCard;

    /**
     * Dialog references are kept so later callbacks and onAdSuccess can dismiss the dialog that
     * led to the current ad.
     */
    public ObtainVipDialogFragment vipDialog;
    public ObtainVipStepDialogFragment step1Dialog;
    public ObtainVipStepDialogFragment step2Dialog;
    public ObtainVipCloseDialogFragment closeDialog;
    /**
     * Count of rewarded ads verified in the current unlock run: it picks the code in startObtain
     * and the next dialog in onAdSuccess, and 3 means the run is done.
     */
    private int step = 0;
    /**
     * Holds the loaded CSJ ad from onRewardVideoAdLoad until onRewardVideoCached shows it.
     */
    private TTRewardVideoAd mAd;
    public RewardVideoAD ylhRewardVideoAd;
    /**
     * Set by a verified reward and cleared in onResume, so each reward moves the dialog flow
     * forward only once.
     */
    private boolean enableSuccess = false;

    /**
     * One code per step, indexed by step in startObtain.
     */
    private String[] mCodeArray = new String[]{
            "gcbz_android_vip_1", "gcbz_android_vip_2", "gcbz_android_vip_3"
    };

    @Inject
    public AdApiService adApiService;

    /**
     * Keeps the ad list from the server; each adGenerate call asks it for the AdInfo to show.
     */
    private AdHelper mAdHelper = new AdHelper();

    @NonNull
    @Override
    public BaseQuickAdapter<CategoryListWallpaper, ? extends com.chad.library.adapter.base.viewholder.BaseViewHolder> createAdapter() {
        return new io.mix.mixwallpaper.ui.category.type.WallpaperTypeAdapter();
    }

    @Override
    public BaseListViewModel<CategoryListWallpaper> createViewModel() {
        wallPaperTypeViewModel = new ViewModelProvider(this).get(WallPaperTypeViewModel.class);
        // The view model uses the service injected into this fragment.
        wallPaperTypeViewModel.adApiService = adApiService;
        return wallPaperTypeViewModel;
    }

    @NonNull
    @Override
    public View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.banner_layout, null);
        bannerPager = headerView.findViewById(R.id.banner_view);
        vipStateImage = headerView.findViewById(R.id.img_vip_state);
        vipStateCard = headerView.findViewById(R.id.card_vip_state);
        // The VIP card shows only when AdUtils.enable is true.
        vipStateCard.setVisibility(AdUtils.enable ? View.VISIBLE : View.GONE);
        vipStateImage.setOnClickListener(this::onVipIconClick);
        updateVipState();
        return headerView;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        wallPaperTypeViewModel.loadData(pullToRefresh);

        // The banner is requested only on refresh, since paging is turned off by isCanLoadMore.
        if (pullToRefresh) {
            wallPaperTypeViewModel.loadBanner();
        }
    }

    private void showBanner(LoadDataModel<List<BannerEntity>> listLoadDataModel) {
        // A failed result is ignored, leaving any banner already shown in place.
        if (listLoadDataModel.isSuccess()) {
            if (bannerPager != null) {
                // Gives the banner the fragment lifecycle to follow.
                bannerPager.setLifecycleRegistry(getLifecycle());
                bannerPager.setAdapter(new BaseBannerAdapter<BannerEntity>() {
                    @Override
                    public void bindData(BaseViewHolder<BannerEntity> holder, BannerEntity data, int position,
                                         int pageSize) {
                        ImageView imageView = holder.itemView.findViewById(R.id.banner_image);
                        Glide.with(holder.itemView.getContext())
                                .load(data.img_url)
                                .into(imageView);
                        imageView.setOnClickListener(v -> onBannerClick(data, v));
                    }

                    private void onBannerClick(BannerEntity data, View v) {
                        // A banner tap opens the list for that banner's title and category_id.
                        CategoryListActivity.goCategoryListActivity(getContext(), data.title, data.category_id);
                    }


                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_banner_layout;
                    }
                });
                bannerPager.create(listLoadDataModel.getData());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (enableSuccess) {
            // The flag is cleared before onAdSuccess so a later resume without a new reward does
            // nothing.
            enableSuccess = false;
            onAdSuccess();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers use the view lifecycle, so they stop when the view is destroyed.
        wallPaperTypeViewModel.bannerLiveData.observe(
                getViewLifecycleOwner(),
                this::showBanner);

        wallPaperTypeViewModel.adLiveData.observe(
                getViewLifecycleOwner(), this::onAdDataLoaded);
    }

    private void onAdDataLoaded(LoadDataModel<List<AdInfo>> listLoadDataModel) {
        if (listLoadDataModel == null) {
            return;
        }
        // The data is given to the helper before adGenerate, which reads its next AdInfo from it.
        mAdHelper.loadData(listLoadDataModel.data);
        LogUtils.e(AdUtils.TAG_AD + "adLiveData");
        adGenerate();
    }

    @Override
    public boolean isCanLoadMore() {
        return false;
    }

    public static WallpaperTypeFragment newInstance() {
        Bundle args = new Bundle();
        WallpaperTypeFragment fragment = new WallpaperTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onVipIconClick(View view) {
        // Users who are already VIP get no dialog.
        if (AccountManger.getInstance().getVipState()) {
            return;
        }
        // Each run from the icon starts again at the first code and the first dialog.
        step = 0;
        vipDialog = ObtainVipDialogFragment.Companion.newInstance();
        vipDialog.setCallBack(this::onVipDialogResult);
        vipDialog.show(getChildFragmentManager(), "vip");
    }

    private Unit onVipDialogResult(Boolean obtain) {
        if (obtain) {
            startObtain();
        }
        // Returns null as the Kotlin Unit value the dialog callback type needs.
        return null;
    }

    private Unit onStep1Result(Boolean obtain) {
        // The step dialog closes first. Accepting fetches the next ad, and declining offers the
        // close dialog.
        step1Dialog.dismissAllowingStateLoss();
        if (obtain) {
            startObtain();
        } else {
            showCloseDialog();
        }
        return null;
    }

    private Unit onStep2Result(Boolean obtain) {
        step2Dialog.dismissAllowingStateLoss();
        if (obtain) {
            startObtain();
        } else {
            showCloseDialog();
        }
        return null;
    }

    private Unit onCloseDialogResult(Boolean obtain) {
        closeDialog.dismissAllowingStateLoss();
        if (obtain) {
            startObtain();
        } else {
            // Declining the close dialog ends the run, resets step and clears the VIP state.
            step = 0;
            AccountManger.getInstance().setVipState(false);
        }
        return null;
    }

    private void showCloseDialog() {
        // The close dialog is built with the number of steps already done.
        closeDialog = ObtainVipCloseDialogFragment.Companion.newInstance(step);
        closeDialog.setCallBack(this::onCloseDialogResult);
        closeDialog.show(getChildFragmentManager(), "vip_close");
    }

    private void startObtain() {
        showProgressbarLoading();
        // Clamps the index to the last code, so step 3 would still use index 2. For example, step
        // 1 after the first reward uses mCodeArray[1].
        if (step >= 2) {
            step = 2;
        }
        // The result arrives through adLiveData, which leads to onAdDataLoaded and then
        // adGenerate.
        wallPaperTypeViewModel.getVipInfo(mCodeArray[step]);
    }

    private void showStep1Dialog() {
        step1Dialog = ObtainVipStepDialogFragment.Companion.newInstance(1);
        step1Dialog.setCallBack(this::onStep1Result);
        step1Dialog.show(getChildFragmentManager(), "vip1");
    }

    private void showStep2Dialog() {
        step2Dialog = ObtainVipStepDialogFragment.Companion.newInstance(2);
        step2Dialog.setCallBack(this::onStep2Result);
        step2Dialog.show(getChildFragmentManager(), "vip2");
    }

    private void onAdSuccess() {
        // step has already been raised by the reward, so 1 and 2 open the matching step dialog and
        // 3 grants VIP for the day.
        switch (step) {
            case 1:
                if (vipDialog != null) {
                    vipDialog.dismissAllowingStateLoss();
                }
                showStep1Dialog();
                break;
            case 2:
                if (step1Dialog != null) {
                    step1Dialog.dismissAllowingStateLoss();
                }
                showStep2Dialog();
                break;
            case 3:
                if (step2Dialog != null) {
                    step2Dialog.dismissAllowingStateLoss();
                }
                AccountManger.getInstance().setVipState(true);
                updateVipState();
                ToastUtils.showToast("恭喜成功解锁当日会员");
                break;
            default:
                break;
        }
    }

    private void updateVipState() {
        vipStateImage.setImageResource(AccountManger.getInstance().getVipState() ? R.mipmap.ic_vip_normal : R.mipmap.ic_vip_none);
    }


    private void adGenerate() {
        // A null AdInfo ends the loop that ad errors start, and clears any pending reward. A kind
        // that is neither CSJ nor YLH goes to skipFunc.
        AdInfo adInfo = mAdHelper.getAdInfo();
        if (adInfo == null) {
            enableSuccess = false;
            hideLoading();
        } else {
            LogUtils.e(AdUtils.TAG_AD + adInfo.toString());
            if (adInfo.isCsjAd()) {
                showCsjAD(adInfo.getAd_id());
            } else if (adInfo.isYlhAd()) {
                showYlhAD(adInfo.getAd_id());
            } else {
                skipFunc();
            }
        }
    }

    private void showCsjAD(String codeId) {
        showProgressbarLoading();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(BaseApplication.getInstance());
        // Screen size is converted from px to dp for the express view size.
        float screenWidthDp = ScreenUtils.px2dp(getContext(), ScreenUtils.getScreenWidth(getContext()));
        float screenHeightDp = ScreenUtils.px2dp(getContext(), ScreenUtils.getScreenHeight(getContext()));
        //穿山甲广告
        adNative.loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(screenWidthDp, screenHeightDp)
                .setAdCount(1)
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error calls adGenerate again, which asks the helper for another AdInfo.
                adGenerate();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (ad != null) {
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

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                                   String errorMsg) {
                            // Only a verified reward raises step and flags success for onResume.
                            // Otherwise the SDK error message is shown.
                            if (rewardVerify) {
                                step++;
                                enableSuccess = true;
                            } else {
                                io.mix.base_library.widget.toast.ToastUtils.show(errorMsg);
                            }
                            hideLoading();
                        }

                        @Override
                        public void onSkippedVideo() {
                            hideLoading();
                        }
                    });

                    mAd = ad;
                }
            }

            @Override
            public void onRewardVideoCached() {
                // The stored ad is shown once cached and then cleared, so each load shows once.
                mAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes");
                mAd = null;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    private void showYlhAD(String posId) {
        showProgressbarLoading();

        ylhRewardVideoAd = new RewardVideoAD(getActivity(), posId, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // The YLH ad is shown as soon as it loads.
                hideLoading();
                ylhRewardVideoAd.showAD(getActivity());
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
                // The reward raises step and sets the flag that onResume consumes.
                step++;
                hideLoading();
                enableSuccess = true;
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
                // As with CSJ, an error falls back to the next AdInfo.
                adGenerate();
            }
        });

        // Loading starts here, and onADLoad or onError follows.
        ylhRewardVideoAd.loadAD();
    }

    private void skipFunc() {
        // Clears any pending reward, stops the spinner and tells the user no ad could be fetched.
        enableSuccess = false;
        hideLoading();
        ToastUtils.showToast("获取广告失败,请稍后再试!");
    }
}
