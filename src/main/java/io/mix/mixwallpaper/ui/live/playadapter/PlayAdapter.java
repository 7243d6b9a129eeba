/*
 * Binds wallpaper items into full-page views with a cover, an avatar, a download button and a
 * favourite button, while one VideoPlayer and one texture view are shared by all pages. When a
 * page is selected, onPageSelected wraps its view in a holder and playVideo resets the player,
 * moves the texture view into that page and prepares the new URL. Player callbacks then update
 * that holder's cover and spinner. onResume and pause touch the current holder's play icon, so a
 * page must have been selected first. Favourite clicks insert or delete the item in the local
 * wallpaper table through an Rx chain.
 */
package io.mix.mixwallpaper.ui.live.playadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.http.observer.WQBaseObserver;
import io.mix.base_library.utils.RxSchedulersHelper;
import io.mix.base_library.widget.toast.ToastUtils;
import io.mix.mixwallpaper.App;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.room.AppDatabase;
import io.mix.mixwallpaper.room.LocalWallPaper;
import io.mix.mixwallpaper.ui.live.LivePlayFragment;
import io.mix.mixwallpaper.ui.live.media.VideoPlayAdapter;
import io.mix.mixwallpaper.ui.user.UserDetailActivity;
import io.reactivex.Observable;

import java.util.List;

public class PlayAdapter extends VideoPlayAdapter<PlayAdapter.ViewHolder> {

    private Context mContext;
    private LivePlayFragment livePlayFragment;
    private List<WallpaperDesInfo> dataList;
    private VideoPlayer videoPlayer;
    /**
     * This is the page from the latest onPageSelected. Player callbacks and the favourite icon
     * update act on it, and it is null until a page is selected.
     */
    private ViewHolder mCurrentHolder;
    private int mCurrentPosition;

    /**
     * The single video surface. It is moved between page containers rather than created for each
     * page.
     */
    private MyTextureView textureView;

    public PlayAdapter(LivePlayFragment livePlayFragment, List<WallpaperDesInfo> dataList) {
        mContext = livePlayFragment.getContext();
        this.livePlayFragment = livePlayFragment;
        this.dataList = dataList;
        this.videoPlayer = new VideoPlayer();
        textureView = new MyTextureView(mContext);
        // The surface is attached to the player once, here, before any page exists.
        videoPlayer.setTextureView(textureView);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero pages rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onPageSelected(int pos, View itemView) {
        mCurrentPosition = pos;
        // A new holder is built over the selected page's view to look up its child views. It is a
        // separate object from the holder RecyclerView bound.
        mCurrentHolder = new ViewHolder(itemView);
        playVideo(dataList.get(pos).video_url);
    }

    public void onResume() {
        // Playback resumes only from PAUSE, so a player that is preparing or reset is left alone.
        if (videoPlayer.getState() == VideoPlayer.State.PAUSE) {
            videoPlayer.start();
            mCurrentHolder.ivPlay.setVisibility(View.GONE);
        }
    }

    public void pause() {
        // Pausing happens only while PLAYING, and it shows the play icon as a cue.
        if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
            videoPlayer.pause();
            mCurrentHolder.ivPlay.setVisibility(View.VISIBLE);
        }
    }

    public void release() {
        videoPlayer.release();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WallpaperDesInfo info = dataList.get(position);
        Glide.with(mContext).load(info.img_url).centerCrop().into(holder.ivCover);
        // The avatar shows the default icon if loading fails.
        Glide.with(mContext).load(info.img_url_head).circleCrop().error(R.mipmap.ic_def_avatar).into(holder.ivAvatar);

        holder.ivDownload.setOnClickListener(v -> downloadWallpaper(info, v));


        // A page counts as a favourite when the local table has a row with this id. The boolean
        // tag on ivFav carries that state for saveWallpaper.
        LocalWallPaper localWallpaper = AppDatabase.getAppDatabase(BaseApplication.getInstance()).localWallpaperDao().getWallpaperByID(info.id);
        if (localWallpaper != null) {
            holder.ivFav.setTag(true);
            holder.ivFav.setImageResource(R.mipmap.ic_like);
        } else {
            holder.ivFav.setTag(false);
            holder.ivFav.setImageResource(R.mipmap.ic_unlike);
        }
        holder.ivFav.setOnClickListener(v -> onFavoriteClick(holder, info, v));

        holder.ivAvatar.setOnClickListener(v -> UserDetailActivity.goUserDetailActivity(holder.flVideo.getContext(), info));
    }

    private void downloadWallpaper(WallpaperDesInfo info, View view) {
        livePlayFragment.downLoad(info);
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_live_layout, parent, false);
        return new ViewHolder(itemView);
    }


    private void onFavoriteClick(@NonNull ViewHolder holder, WallpaperDesInfo info, View view) {
        saveWallpaper(holder.ivFav, info);
    }


    private void playVideo(String videoUrl) {
        // Empty URLs and .gif URLs skip playback: the player is only reset, so the former page's
        // video stops; the listener is not replaced and the texture view is not moved.
        if (TextUtils.isEmpty(videoUrl) || videoUrl.endsWith(".gif")) {
            videoPlayer.reset();
            return;
        }
        // Resetting first stops the previous page's video before this page's listener takes over.
        videoPlayer.reset();
        mCurrentHolder.pbLoading.setVisibility(View.VISIBLE);
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {

            @Override
            public void onPause() {
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRenderingStart() {
                // Once frames render, the cover is hidden.
                mCurrentHolder.ivCover.setVisibility(View.GONE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
                // If the fragment is not resumed by then, playback is paused at once.
                if (livePlayFragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                    pause();
                }
            }

            @Override
            public void onReset() {
                mCurrentHolder.ivCover.setVisibility(View.VISIBLE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStop() {
                mCurrentHolder.ivCover.setVisibility(View.VISIBLE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onComplete() {
                // Restarting on completion makes each video loop.
                videoPlayer.start();
            }

            @Override
            public void onProgressUpdate(float progress) {
            }

        });


        // Move the shared texture view into the current page's container
        if (textureView.getParent() != mCurrentHolder.flVideo) {
            // The cast is valid because the view is only ever added to a page's flVideo, which is
            // a FrameLayout.
            if (textureView.getParent() != null) {
                ((FrameLayout) textureView.getParent()).removeView(textureView);
            }
            mCurrentHolder.flVideo.addView(textureView);
        }
        // The source is set only after the reset, the listener and the surface move, so this URL's
        // callbacks reach the new holder.
        videoPlayer.setDataSource(videoUrl);
        videoPlayer.prepare();
    }


    private void saveWallpaper(ImageView ivCollect, WallpaperDesInfo item) {
        // A true tag means the item is already a favourite, so the click removes it. A null tag or
        // a false tag leads to an insert.
        Observable.just(ivCollect.getTag() != null && Boolean.parseBoolean(ivCollect.getTag().toString()))
                .compose(RxSchedulersHelper.io_main())
                .map(isAdd -> {
                    if (isAdd) {
                        // The row is looked up by id again, so the entity passed to the delete is
                        // the stored one.
                        LocalWallPaper favourite = App.getWallpaperDao().getWallpaperByID(item.id);
                        App.getWallpaperDao().deleteLogInfo(favourite);
                        ivCollect.setTag(false);
                        ToastUtils.show("取消收藏");
                    } else {
                        App.getWallpaperDao().insertLocalWallPaper(item.createLocalWallpaper());
                        ivCollect.setTag(true);
                        ToastUtils.show("收藏成功");
                    }
                    // The result is the new tag value: true after an insert, false after a delete.
                    return Boolean.parseBoolean(ivCollect.getTag().toString());
                }).subscribe(new WQBaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean isFavourite) {
                // The icon is updated on the current page's holder to match the new state.
                mCurrentHolder.ivFav.setImageResource(isFavourite ? R.mipmap.ic_like : R.mipmap.ic_unlike);
            }
        });
    }

    /**
     * Looks up the page's child views by id. It is used both by RecyclerView binding and by
     * onPageSelected.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCover, ivAvatar, ivDownload, ivFav, ivPlay;
        private ProgressBar pbLoading;
        private FrameLayout flVideo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            flVideo = itemView.findViewById(R.id.flVideo);
            ivCover = itemView.findViewById(R.id.ivCover);
            pbLoading = itemView.findViewById(R.id.pbLoading);
            ivPlay = itemView.findViewById(R.id.iv_play);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivFav = itemView.findViewById(R.id.iv_fav);
            ivDownload = itemView.findViewById(R.id.iv_download);
        }
    }

}
