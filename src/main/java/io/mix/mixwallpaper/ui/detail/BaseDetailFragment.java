/*
 * Shows one wallpaper's detail page, with its preview, author avatar, a favourite toggle and a
 * download that may be paid for by watching a rewarded video ad. The wallpaper comes from the
 * fragment arguments in onAttach; onCreateView finds the views and fetches ad configurations for
 * two ad positions into two AdHelper instances; onViewCreated starts observing the view model's
 * saveLiveData and binds the views. A download click passes the storage permission request and
 * then either starts the download straight away or plays a reward ad from one of two ad networks,
 * starting it only once the reward is granted. saveLiveData carries the start result back to
 * onSaveResult, which downloads the file, copies it into the gallery, asks the media scanner to
 * index it and shows a success dialog. The favourite state lives in a local Room table and is
 * mirrored as a Boolean tag on ivFav.
 */
package io.mix.mixwallpaper.ui.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jakewharton.rxbinding2.view.RxView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.util.FileUtils;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.account.AccountManger;
import io.mix.base_library.base.BaseFragment;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.entity.BaseHttpResult;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.http.observer.error.ApiException;
import io.mix.base_library.http.observer.error.ExceptionEngin;
import io.mix.base_library.utils.LogUtils;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.base_library.utils.ScreenUtils;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.App;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdHelper;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.ad.TTAdManagerHolder;
import io.mix.mixwallpaper.api.AdApiService;
import io.mix.mixwallpaper.api.entity.AdInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.di.NetWorkModule;
import io.mix.mixwallpaper.room.AppDatabase;
import io.mix.mixwallpaper.room.LocalWallPaper;
import io.mix.mixwallpaper.ui.live.ListWallpaperViewModel;
import io.mix.mixwallpaper.ui.user.UserDetailActivity;
import io.mix.mixwallpaper.util.DownloadUtil;
import io.mix.mixwallpaper.util.FileSaveUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * @Description 壁纸详情页基类
 */
public class BaseDetailFragment extends BaseFragment {

    /**
     * Read from the "wallPaperInfo" argument in onAttach, which runs before onCreateView, so it is
     * set before any view is bound; binding, downloads and reward callbacks all use it.
     */
    public WallpaperDesInfo wallPaperInfo;

    public ImageView ivImage;
    public ImageView ivAvatar;
    public ImageView ivFav;
    public ImageView ivDownload;
    /**
     * Holds the Pangle reward ad between onRewardVideoAdLoad and onRewardVideoCached; it is
     * cleared once shown and in onDestroyView.
     */
    public TTRewardVideoAd mAd;//穿山甲广告
    public AdApiService adApiService = NetWorkModule.provideAdApiService(NetWorkModule.provideAdRetrofit(NetWorkModule.provideAdOkHttpClient()));
    public ListWallpaperViewModel listWallpaperViewModel;
    public FrameLayout flVideo;
    public ImageView ivPlay;
    public View clickView;

    /**
     * mDownloadHelper holds the configurations fetched for "gcbz_android_xzjl" and serves action
     * 0; mDownload1Helper holds those for "gcbz_android_download_1" and serves every other action.
     */
    private AdHelper mDownloadHelper = new AdHelper();
    private AdHelper mDownload1Helper = new AdHelper();
    public FrameLayout fra_ad;
    public ImageView img_close;
    /**
     * The most recently shown success dialog, kept so that the close callback, and a reward for an
     * action other than 0, can dismiss it.
     */
    private DownloadSuccessDialogFragment mSuccessDialogFragment;

    /**
     * Kept in a field so the listener's onADLoad can call showAD on the same instance that loadAD
     * started.
     */
    private RewardVideoAD rewardVideoAD;//广点通广告

    private TTFullScreenVideoAd fullAd;//穿山甲全面屏广告

    /**
     * Left empty here; bindWallpaperInfo calls it in place of loadPreviewImage when isLive() is
     * true, so at this level a live wallpaper gets no preview image.
     */
    public void setupLiveInfo(WallpaperDesInfo mWallPaperInfo) {

    }

    /**
     * Types "1" and "2" fill the view with centerCrop, and types "3" and "4" show the whole image
     * with fitCenter. Any other type loads nothing and leaves ivImage as it was.
     */
    public void loadPreviewImage(WallpaperDesInfo mWallPaperInfo) {
        if (TextUtils.equals(mWallPaperInfo.type, "1") || TextUtils.equals(mWallPaperInfo.type, "2")) {
            Glide.with(this)
                    .load(mWallPaperInfo.img_url)
                    .centerCrop()
                    .into(ivImage);
        } else if (TextUtils.equals(mWallPaperInfo.type, "3") || TextUtils.equals(mWallPaperInfo.type, "4")) {
            Glide.with(this)
                    .load(mWallPaperInfo.img_url)
                    .fitCenter()
                    .into(ivImage);
        }
    }

    /**
     * Needs the views found in onCreateView, which is why onViewCreated calls it. If the avatar
     * load fails, ic_def_avatar is shown instead.
     */
    public void bindWallpaperInfo(WallpaperDesInfo mWallPaperInfo) {
        if (mWallPaperInfo.isLive()) {
            setupLiveInfo(mWallPaperInfo);
        } else {
            loadPreviewImage(mWallPaperInfo);
        }

        Glide.with(this)
                .load(mWallPaperInfo.img_url_head)
                .transform(new CircleCrop())
                .error(R.mipmap.ic_def_avatar)
                .into(ivAvatar);

        // Every click goes through the storage permission request. onDownloadClick runs whether or
        // not the permission was granted; only before Android Q, where the copy needs it, does a
        // refusal stop there.
        RxPermissions rxPermissions = new RxPermissions(this);
        RxView.clicks(ivDownload)
                .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    onDownloadClick(mWallPaperInfo, granted);
                });

        // A row for this id means the wallpaper is a favourite. The Boolean tag set here is what
        // saveWallpaper reads on each click to decide between deleting and inserting.
        LocalWallPaper info = AppDatabase.getAppDatabase(BaseApplication.getInstance()).localWallpaperDao().getWallpaperByID(mWallPaperInfo.id);
        ivFav.setTag(info == null ? false : true);
        ivFav.setImageResource(info == null ? R.mipmap.ic_unlike : R.mipmap.ic_like);

        ivFav.setOnClickListener(v -> {
            onFavClick(mWallPaperInfo, v);
        });
        ivAvatar.setOnClickListener(v -> {
            onAvatarClick(mWallPaperInfo, v);
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments() is null for a fragment created without arguments, and the dereference
        // then throws, so the "wallPaperInfo" Serializable must always be supplied.
        wallPaperInfo = (WallpaperDesInfo) getArguments().getSerializable("wallPaperInfo");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_detail_layout, container, false);
        ivImage = view.findViewById(R.id.iv_image);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivFav = view.findViewById(R.id.iv_fav);
        ivDownload = view.findViewById(R.id.iv_download);
        flVideo = view.findViewById(R.id.flVideo);
        ivPlay = view.findViewById(R.id.ivPlay);
        clickView = view.findViewById(R.id.clickView);

        // fra_ad and img_close make up the ad overlay; the close button hides both and empties the
        // container.
        fra_ad = view.findViewById(R.id.fra_full_ad);
        img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(this::onAdCloseClick);
        // ViewModelProvider(this) scopes the view model to the fragment rather than to its view,
        // so saveLiveData keeps its last value when the view is recreated; onViewCreated relies on
        // this when it skips the value that was already handled.
        listWallpaperViewModel = new ViewModelProvider(this).get(ListWallpaperViewModel.class);
        // Runs each time a view is created, so the ad configurations are fetched again after a
        // view is recreated.
        initRewardInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mAd makes a late onRewardVideoCached return early, so an ad that finishes
        // caching after the view has gone is never shown.
        if (mAd != null) {
            mAd = null;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner so the observer is removed when the view is
        // destroyed and added again for a new view. The result a former view already handled is
        // not handled again.
        LoadDataModel handled = listWallpaperViewModel.saveLiveData.getValue();
        listWallpaperViewModel.saveLiveData.observe(getViewLifecycleOwner(), result -> {
            if (result != handled) onSaveResult(result);
        });
        // Bound only after the observer is registered; the click and favourite handlers are set up
        // inside this call.
        bindWallpaperInfo(wallPaperInfo);
    }

    /**
     * 初始化普通激励视频
     */
    private void initRewardInfo() {
        // A failed request, or one without success, leaves mDownloadHelper with whatever it held
        // before, because errors are ignored.
        adApiService.getAdInfoList("gcbz_android_xzjl")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new WQBaseObserver<BaseHttpResult<List<AdInfo>>>() {

                    @Override
                    public void onSuccess(BaseHttpResult<List<AdInfo>> o) {
                        if (o.isSuccess()) {
                            // An empty list is not handed to the helper, so an empty response does
                            // not change the loaded configurations.
                            if (!o.getData().isEmpty()) {
                                mDownloadHelper.loadData(o.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        adApiService.getAdInfoList("gcbz_android_download_1")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new WQBaseObserver<BaseHttpResult<List<AdInfo>>>() {
                    @Override
                    public void onSuccess(BaseHttpResult<List<AdInfo>> o) {
                        if (o.isSuccess() && !o.getData().isEmpty()) {
                            mDownload1Helper.loadData(o.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void onDownloadClick(WallpaperDesInfo wallPaperInfo, Boolean granted) throws Exception {
        if (!granted && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        // Only non-VIP users with ads enabled go through the ad path. Either a VIP user or
        // AdUtils.enable being false starts the download directly, with no ad.
        if (AdUtils.enable && !AccountManger.getInstance().getVipState()) {
            showAdNoticeDialog(new Function0<Void>() {
                @Override
                public Void invoke() {
                    // Runs after the notice has shown for 500 ms: calls reload on mDownloadHelper
                    // and then asks for a reward ad for action 0. Here the download starts only
                    // from a reward callback, not from the click.
                    mDownloadHelper.reload();
                    rewardAdGenerate(0);
                    return null;
                }
            });
        } else {
            listWallpaperViewModel.startDownLoad(wallPaperInfo.id);
        }
    }

    private void onFavClick(WallpaperDesInfo wallPaperInfo, View v) {
        saveWallpaper(ivFav, wallPaperInfo);
    }

    private void onAvatarClick(WallpaperDesInfo wallPaperInfo, View v) {
        UserDetailActivity.goUserDetailActivity(getContext(), wallPaperInfo);
    }

    /**
     * Empties the overlay container and hides it along with its close button, so a later ad can
     * fill it again.
     */
    private void onAdCloseClick(View view) {
        fra_ad.removeAllViews();
        fra_ad.setVisibility(View.GONE);
        img_close.setVisibility(View.GONE);
    }

    /**
     * The spinner is shown for every result. An error hides it again with a toast, a success keeps
     * it up through the download, and any other state leaves it showing. onDownloadFailed posts an
     * error LoadDataModel to saveLiveData, and that value comes back here through the observer.
     * For example, a network failure during beginDownload ends as a toast with the display message
     * from ExceptionEngin.
     */
    private void onSaveResult(LoadDataModel result) {
        showProgressbarLoading();
        if (result.isError()) {
            ToastUtils.show(result.getMsg());
            hideLoading();
        } else if (result.isSuccess()) {
            listWallpaperViewModel.beginDownload(wallPaperInfo, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    Uri fileUri = null;
                    // From Android Q the file is copied through FileSaveUtil, which returns the
                    // Uri. Older versions copy it straight into the public DCIM folder. A copy
                    // that failed leaves no Uri and ends as a failed download.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        fileUri = FileSaveUtil.copyPrivateImgToCommen(BaseApplication.getInstance(), file);
                    } else {
                        //拷贝到公共照片目录
                        File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), file.getName());
                        try {
                            FileUtils.copyFile(file.getAbsolutePath(), outputFile.getAbsolutePath());
                            fileUri = Uri.fromFile(outputFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileUri == null) {
                        // A null Uri turns a finished download into a failure, so the user sees an
                        // error instead of the success dialog.
                        onDownloadFailed(new IllegalStateException(file.getName() + " was not saved into the gallery"));
                        return;
                    }
                    handleDownLoadSuccess(fileUri);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // ExceptionEngin maps the exception to an ApiException with a code and a
                    // display message. postValue is used because LiveData accepts it from any
                    // thread.
                    ApiException error = ExceptionEngin.handleException(e);
                    listWallpaperViewModel.saveLiveData.postValue(new LoadDataModel<>(error.getCode(), error.getDisplayMessage()));
                }
            });
        }
    }

    private void handleDownLoadSuccess(Uri fileUri) {
        // Posted through ivImage's message queue so that hideLoading and the dialog run on the
        // main thread, whatever thread the download callback used.
        ivImage.post(() -> {
            onDownloadFinished();
        });
        // Asks the media scanner to index the copied file so it shows up in the gallery, also when
        // the page has been left meanwhile.
        BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
    }

    private void onDownloadFinished() {
        hideLoading();
        showSuccessDialog();
    }

    private void showSuccessDialog() {
        // A new dialog is created for each success, and the field then points at the newest one.
        mSuccessDialogFragment = DownloadSuccessDialogFragment.Companion.newInstance();
        mSuccessDialogFragment.setCloseCallBack(() -> {
            return dismissSuccessDialog();
        });
        mSuccessDialogFragment.show(getChildFragmentManager(), "download");
    }

    /**
     * Returns null as the Unit result that the Kotlin close callback expects.
     */
    @Nullable
    private Unit dismissSuccessDialog() {
        if (mSuccessDialogFragment != null) {
            mSuccessDialogFragment.dismissAllowingStateLoss();
        }
        return null;
    }

    /**
     * 显示加载提示，延迟后执行回调
     *
     * @param action 提示结束后执行的操作
     */
    private void showAdNoticeDialog(Function0<Void> action) {
        // The notice text stays up for 500 ms, then the loading view is hidden and the action runs
        // on the main thread through ivImage's queue.
        showProgressbarLoading("视频后即可下载图片");
        ivImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                action.invoke();
            }
        }, 500);
    }


    /**
     * 请求广告
     *
     * @param action 0 为下载激励广告，其他为 download_1 广告位
     */
    private void rewardAdGenerate(int action) {
        // Action 0 takes its configuration from the download helper and any other action from the
        // download_1 helper.
        AdInfo adInfo;
        if (action == 0) {
            adInfo = mDownloadHelper.getAdInfo();
        } else {
            adInfo = mDownload1Helper.getAdInfo();
        }

        // With no configuration left, the chain stops. For action 0 nothing is downloaded, and for
        // action 1 the success dialog is dismissed. For example, if every ad request fails, each
        // onError calls back here until the helper yields null.
        if (adInfo == null) {
            hideLoading();
            if (action == 1 && mSuccessDialogFragment != null) {
                mSuccessDialogFragment.dismissAllowingStateLoss();
            }
            return;
        }

        LogUtils.e(AdUtils.TAG_AD + adInfo.toString());
        // A configuration that is neither a CSJ ad nor a YLH ad makes no request, so nothing
        // further happens for that click.
        if (adInfo.isCsjAd()) {
            requestCsjAD(adInfo.getAd_id(), action);
        } else if (adInfo.isYlhAd()) {
            requestYlhAD(adInfo.getAd_id(), action);
        }
    }

    public void requestCsjAD(String adSlotID, int action) {
        // Action 0 shows a spinner without text; other actions show a notice that the video must
        // be watched before closing.
        showProgressbarLoading(action == 0 ? "" : "视频后即可关闭，查看更多壁纸");

        TTAdManager adManager = TTAdManagerHolder.get();
        TTAdNative adNative = adManager.createAdNative(BaseApplication.getInstance());

        // The screen size is converted from pixels to dp and passed as the accepted express view
        // size, so the ad is requested at full-screen size.
        int dWidth = ScreenUtils.getScreenWidth(getContext());
        int dHeight = ScreenUtils.getScreenHeight(getContext());
        float wDp = ScreenUtils.px2dp(getContext(), dWidth);
        float hDp = ScreenUtils.px2dp(getContext(), dHeight);

        adNative.loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(adSlotID)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(wDp, hDp)
                        .setAdCount(1)
                        .build()
                , new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Falls back to the next configuration: rewardAdGenerate runs again with
                        // the same action and asks the helper for an AdInfo again.
                        ToastUtils.show(message);
                        hideLoading();
                        rewardAdGenerate(action);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // 加载成功，缓存数据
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
                                public void onSkippedVideo() {
                                    hideLoading();
                                }


                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                    // A verified reward starts the download for action 0 and
                                    // otherwise dismisses the success dialog. An unverified reward
                                    // only shows errorMsg and downloads nothing.
                                    if (rewardVerify) {
                                        if (action == 0) {
                                            listWallpaperViewModel.startDownLoad(wallPaperInfo.id);
                                        } else {
                                            if (mSuccessDialogFragment != null) {
                                                mSuccessDialogFragment.dismissAllowingStateLoss();
                                            }
                                        }
                                    } else {
                                        ToastUtils.show(errorMsg);
                                    }
                                    hideLoading();
                                }
                            });

                            // Stored, not shown yet; onRewardVideoCached shows it once the video
                            // has been cached.
                            mAd = ad;
                        }
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                    }

                    // Shows the ad stored by onRewardVideoAdLoad, then clears mAd so one loaded ad
                    // is shown only once; a view destroyed meanwhile has cleared it already.
                    @Override
                    public void onRewardVideoCached() {
                        if (mAd == null) return;
                        //展示广告
                        mAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes");
                        mAd = null;
                    }
                });
    }

    private void requestYlhAD(String adId, int action) {
        showProgressbarLoading(action == 0 ? "" : "视频后即可关闭，查看更多壁纸");
        // This network shows the ad as soon as it loads and starts the download from onReward.
        // onError falls back through rewardAdGenerate without hiding the spinner; the next request
        // or the null-configuration branch handles that.
        rewardVideoAD = new RewardVideoAD(getActivity(), adId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                hideLoading();
                rewardVideoAD.showAD(getActivity());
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
                if (action == 0) {
                    listWallpaperViewModel.startDownLoad(wallPaperInfo.id);
                } else {
                    if (mSuccessDialogFragment != null) {
                        mSuccessDialogFragment.dismissAllowingStateLoss();
                    }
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
                rewardAdGenerate(action);
            }
        });

        // Starts loading; the listener above receives the load, reward and error callbacks.
        rewardVideoAD.loadAD();

    }


    /**
     * A null tag counts as not a favourite. A favourite is removed by looking up its row by id and
     * deleting it; otherwise a row built by createLocalWallpaper is inserted. The tag and the icon
     * are then flipped to match, so a second click undoes the first.
     */
    private void saveWallpaper(ImageView img, WallpaperDesInfo info) {
        boolean isFavourite = img.getTag() == null ? false : Boolean.parseBoolean(img.getTag().toString());
        if (isFavourite) {
            LocalWallPaper wallpaper = App.getWallpaperDao().getWallpaperByID(info.id);
            App.getWallpaperDao().deleteLogInfo(wallpaper);
            img.setTag(false);
            ToastUtils.show("取消收藏");
            ivFav.setImageResource(R.mipmap.ic_unlike);
        } else {
            App.getWallpaperDao().insertLocalWallPaper(info.createLocalWallpaper());
            img.setTag(true);
            ToastUtils.show("收藏成功");
            ivFav.setImageResource(R.mipmap.ic_like);
        }

    }
}
