/*
 * Shows one live wallpaper page: a cover image over a VideoView that plays the wallpaper's video,
 * an avatar, a favourite toggle kept in the local Room database and a download button. The
 * WallpaperDesInfo comes in through the arguments set by newInstance, is read in onAttach, and
 * drives showData once onCreateView has bound the views. A download click asks for the storage
 * permission, then asks the view model to start; the answer comes back through saveLiveData to
 * handleSaveResult, which downloads the file and copies it into the gallery. The favourite state
 * lives as a Boolean in the tag of ivFav, shared between the database query in showData and
 * saveWallpaper.
 */
package io.mix.mixwallpaper.ui.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.util.FileUtils;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.http.baseloadmodel.LoadDataModel;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.http.observer.error.ApiException;
import io.mix.base_library.http.observer.error.ExceptionEngin;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.App;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.room.AppDatabase;
import io.mix.mixwallpaper.room.LocalWallPaper;
import io.mix.mixwallpaper.util.DownloadUtil;
import io.mix.mixwallpaper.util.FileSaveUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;

@AndroidEntryPoint
public class LiveFragment extends Hilt_LiveFragment {


    /**
     * Wallpaper shown on this page, read from the arguments in onAttach and used again by
     * handleSaveResult when the file download starts.
     */
    private WallpaperDesInfo wallPaperInfo;
    /**
     * Plays the wallpaper's video; it stays null until onCreateView runs, which onStop checks.
     */
    private VideoView ijk_player;
    /**
     * Cover image shown until the video is prepared.
     */
    private ImageView imageView;
    /**
     * Scoped to this fragment by onCreateView, so each page has its own saveLiveData.
     */
    public ListWallpaperViewModel viewModel;
    private ImageView ivPlay; // 播放按钮
    private ImageView ivAvatar; //头像
    private ImageView ivFav;//收藏
    private ImageView ivDownload; //下载壁纸

    //刷新
    private void downLoadSuccess(Uri uri) {
        // View.post puts the toast and hideLoading on the main thread, whichever thread the
        // download listener calls from.
        imageView.post(() -> {
            showDownloadSuccess();
        });
        // The media scan broadcast makes the saved file appear in gallery apps, also when the
        // page has been left meanwhile.
        BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    private void showDownloadSuccess() {
        ToastUtils.show("下载成功");
        hideLoading();

    }

    /**
     * 下载
     *
     * @param loadDataModel
     */
    private void handleSaveResult(LoadDataModel loadDataModel) {
        // The progress shows for every result; the error branch hides it at once and a finished
        // download hides it in showDownloadSuccess, while a model that is neither error nor
        // success leaves it showing.
        showProgressbarLoading();
        if (loadDataModel.isError()) {
            ToastUtils.show(loadDataModel.getMsg());
            hideLoading();
        } else if (loadDataModel.isSuccess()) {
            viewModel.beginDownload(wallPaperInfo, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadFailed(Exception e) {
                    // The failure is posted back into saveLiveData, so this method runs again with
                    // an error model and takes the branch that toasts the message and hides the
                    // progress.
                    ApiException apiException = ExceptionEngin.handleException(e);
                    viewModel.saveLiveData.postValue(new LoadDataModel(apiException.getCode(), apiException.getDisplayMessage()));
                }

                @Override
                public void onDownloadSuccess(File file) {
                    Uri uri = null;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android Q on, FileSaveUtil copies the file into shared storage and
                        // gives the uri; a null uri from it also counts as a failure below.
                        uri = FileSaveUtil.copyPrivateImgToCommen(BaseApplication.getInstance(), file);
                    } else {
                        //创建方式去保存
                        File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        // Before Q the file goes into the public DCIM folder under its downloaded
                        // name, and Uri.fromFile gives the file uri used for the media scan.
                        File externalFile = new File(filePath, file.getName());
                        try {
                            FileUtils.copyFile(file.getAbsolutePath(), externalFile.getAbsolutePath());
                            uri = Uri.fromFile(externalFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A copy that failed leaves no uri and ends as a failed download.
                    if (uri == null) {
                        onDownloadFailed(new IllegalStateException(file.getName() + " was not saved into the gallery"));
                        return;
                    }
                    //刷新
                    downLoadSuccess(uri);
                }
            });
        }
    }

    /**
     *
     * 开始播放和暂停的按钮
     *
     * @param itemView
     */
    private void togglePlayback(View itemView) {
        // Keeps the play button visible while the video is paused and hidden while it plays.
        if (ijk_player.isPlaying()) {
            ijk_player.pause();
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
            ijk_player.start();

        }
    }

    /**
     * 下载壁纸
     *
     * @param bean
     * @param granted
     * @throws Exception
     */
    private void requestDownload(WallpaperDesInfo bean, Boolean granted) throws Exception {
        // Before Android Q the copy needs the permission, so a refusal stops here.
        if (!granted && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        // The answer to this request arrives through saveLiveData, where handleSaveResult starts
        // the file download.
        viewModel.startDownLoad(bean.id);
    }

    public static LiveFragment newInstance(WallpaperDesInfo wallPaper) {
        Bundle args = new Bundle();
        // The key must match the one onAttach reads.
        args.putSerializable("wallPaperInfo", wallPaper);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 收藏或取消收藏
     */
    private void onFavClick(WallpaperDesInfo wallpaperBeanInfo, View view) {
        saveWallpaper(ivFav, wallpaperBeanInfo);
    }

    //收藏壁纸
    private void saveWallpaper(ImageView ivFav, WallpaperDesInfo wallpaperBeanInfo) {
        // A null tag, before the query in showData has answered, counts as not favourite. Example:
        // tag true deletes the Room record, sets the tag to false and returns false, so the icon
        // turns white.
        Observable
                .just(ivFav.getTag() != null ? Boolean.parseBoolean(ivFav.getTag().toString()) : false)
                .compose(RxSchedulersHelper.io_main())
                .map(wasFavourite -> {
                    if (wasFavourite) {
                        //删除收藏记录
                        LocalWallPaper wallpaperByID = App.getWallpaperDao().getWallpaperByID(wallpaperBeanInfo.id);
                        App.getWallpaperDao().deleteLogInfo(wallpaperByID);
                        ivFav.setTag(false);
                        ToastUtils.show("取消收藏");
                    } else {
                        // 保存收藏记录
                        App.getWallpaperDao().insertLocalWallPaper(wallpaperBeanInfo.createLocalWallpaper());
                        ivFav.setTag(true);
                        ToastUtils.show("收藏成功");
                    }
                    return Boolean.parseBoolean(ivFav.getTag().toString());
                })
                .subscribe(new WQBaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isFavourite) {
                        // purple_500 marks a favourite and white a plain wallpaper, the same tints
                        // showData sets from the database.
                        ivFav.setImageTintList(ColorStateList.valueOf(isFavourite ? getResources().getColor(R.color.purple_500) : getResources().getColor(R.color.white)));
                    }
                });
    }

    private void showData(WallpaperDesInfo wallpaperBeanInfo) {
        // 显示壁纸
        Glide.with(this)
                .load(wallpaperBeanInfo.img_url)
                .into(imageView);
        // The cover shows first; the prepared listener below hides it once the video can play.
        imageView.setVisibility(View.VISIBLE);
        ijk_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                ivPlay.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }
        });
        // Setting the path makes the VideoView prepare the video, which later calls the listener
        // set above.
        ijk_player.setVideoPath(wallpaperBeanInfo.video_url);
        ijk_player.setOnClickListener(view -> {
            // 点击控制播放暂停
            togglePlayback(ijk_player);
        });

        // 显示头像
        Glide.with(this).load(wallpaperBeanInfo.img_url_head)
                .transform(new CircleCrop())
                .into(ivAvatar);
        // Each click on ivDownload asks for the write permission through RxPermissions and passes
        // on whether it was granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        //下载壁纸
        RxView.clicks(ivDownload)
                .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> requestDownload(wallpaperBeanInfo, granted));
        // Looks the wallpaper up by id in Room to set the starting favourite state in the tag and
        // the icon tint.
        Observable
                .just(wallpaperBeanInfo.id)
                .compose(RxSchedulersHelper.io())
                .map(wallpaperId -> {
                    //查询数据库
                    return AppDatabase.getAppDatabase(BaseApplication.getInstance()).localWallpaperDao()
                            .getWallpaperByID(wallpaperId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WQBaseObserver<LocalWallPaper>() {
                    @Override
                    public void onSuccess(LocalWallPaper localWallPaper) {
                        //设置收藏状态
                        ivFav.setTag(localWallPaper != null ? true : false);
                        // 根据不同的标记切换图标
                        if (localWallPaper != null) {
                            ivFav.setImageTintList(
                                    ColorStateList.valueOf(getResources().getColor(R.color.purple_500)));
                        } else {
                            ivFav.setImageTintList(
                                    ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        }
                    }
                });
        // 收藏
        ivFav.setOnClickListener(v -> onFavClick(wallpaperBeanInfo, v));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Reads the wallpaper before the view exists, so showData in onViewCreated has it.
        wallPaperInfo = (WallpaperDesInfo) this.getArguments().getSerializable("wallPaperInfo");


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fm_live_wallpaper_layout, container, false);
        imageView = view.findViewById(R.id.iv_image);
        ijk_player = view.findViewById(R.id.ijk_player);
        viewModel = new ViewModelProvider(this).get(ListWallpaperViewModel.class);
        ivPlay = view.findViewById(R.id.iv_play);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivFav = view.findViewById(R.id.iv_fav);
        ivDownload = view.findViewById(R.id.iv_download);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows the play button while paused, as togglePlayback does.
        ivPlay.setVisibility(View.VISIBLE);
        ijk_player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause paused the video; it plays on, as togglePlayback starts it.
        if (!ijk_player.isPlaying()) {
            ivPlay.setVisibility(View.GONE);
            ijk_player.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ijk_player != null) {
            // stopPlayback stops the video and releases its player when the page leaves the
            // screen.
            ijk_player.stopPlayback();
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound every view that showData uses.
        showData(wallPaperInfo);
        // Tied to the view lifecycle, so the observer is dropped with the view and added again
        // when the view is rebuilt.
        viewModel.saveLiveData.observe(getViewLifecycleOwner(), this::handleSaveResult);


    }
}
