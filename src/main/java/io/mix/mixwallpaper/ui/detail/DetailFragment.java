/*
 * Shows one wallpaper as a preview image over a video that plays inside the page. newInstance
 * stores the WallpaperDesInfo as a Serializable argument. When setupLiveInfo is handed the info,
 * it builds a VideoPlayer that draws into a MyTextureView added to flVideo, prepares
 * info.video_url and loads info.img_url into ivImage. The player's state callbacks hide the
 * preview once frames render and show the play icon when playback stops, completes or pauses. The
 * lifecycle methods pause, resume and release that same player.
 */
package io.mix.mixwallpaper.ui.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import dagger.hilt.android.AndroidEntryPoint;

import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.live.playadapter.MyTextureView;
import io.mix.mixwallpaper.ui.live.playadapter.VideoPlayer;

@AndroidEntryPoint
public class DetailFragment extends Hilt_DetailFragment {
    public MyTextureView textureView;
    /**
     * Null until setupLiveInfo runs, which is why each lifecycle method checks it first.
     */
    public VideoPlayer videoPlayer;


    public static DetailFragment newInstance(WallpaperDesInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("wallPaperInfo", info);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A tap toggles playback: a playing video pauses, and any other state starts it and hides the
     * play icon at once instead of waiting for onRenderingStart.
     */
    private void onPlayButtonClick(View view) {
        if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
            videoPlayer.pause();
        } else {
            videoPlayer.start();
            ivPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) videoPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) videoPlayer.pause();
    }

    /**
     * Restarts only a player in PAUSE, whether onPause or a tap paused it; other states are left
     * alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            if (videoPlayer.getState() == VideoPlayer.State.PAUSE) {
                videoPlayer.start();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupLiveInfo(WallpaperDesInfo info) {
        super.setupLiveInfo(info);
        videoPlayer = new VideoPlayer();
        textureView = new MyTextureView(getContext());
        videoPlayer.setTextureView(textureView);
        videoPlayer.reset();
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {
            @Override
            public void onReset() {

            }

            @Override
            public void onProgressUpdate(float progress) {

            }

            // Once the first frame is drawn, the preview and the play icon give way to the video.
            @Override
            public void onRenderingStart() {
                ivImage.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            }

            @Override
            public void onStop() {
                ivPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                ivPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPause() {
                ivPlay.setVisibility(View.VISIBLE);
            }
        });
        flVideo.addView(textureView);
        videoPlayer.setDataSource(info.video_url);
        videoPlayer.prepare();
        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load(info.img_url).centerCrop().into(ivImage);
        clickView.setOnClickListener(this::onPlayButtonClick);
    }
}
