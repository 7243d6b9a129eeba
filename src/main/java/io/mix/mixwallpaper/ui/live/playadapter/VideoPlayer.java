/*
 * Keeps its own State next to a lazily created MediaPlayer. For each source, reset, setDataSource
 * and prepare are called in that order, then start, pause and release drive playback. The prepared
 * flag tells whether the current source is ready, so a start before that only marks it to play
 * later. While PLAYING, a main-thread Runnable reports progress every 500 ms.
 */
package io.mix.mixwallpaper.ui.live.playadapter;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import io.mix.base_library.utils.LogUtils;

import java.io.IOException;

/**
 * Plays one video at a time with a MediaPlayer onto a MyTextureView. prepare() loads the source
 * in the background and starts playing once it is ready, unless pause() came first. The listener
 * hears of every change on the main thread.
 */
public class VideoPlayer implements TextureView.SurfaceTextureListener {

    public enum State {
        IDLE, PREPARING, PLAYING, PAUSE, STOP, COMPLETE
    }

    public interface OnStateChangeListener {
        void onReset();

        void onRenderingStart();

        /**
         * progress is the played part of the video, from 0 to 1.
         */
        void onProgressUpdate(float progress);

        void onPause();

        void onStop();

        void onComplete();
    }

    /**
     * Milliseconds between progress reports, e.g. a 10 s video gets about 20 of them.
     */
    private static final long PROGRESS_INTERVAL = 500;

    /**
     * Uses the main looper, so progress callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private MyTextureView textureView;
    /**
     * Kept while the texture view moves between parents, so the video keeps drawing on the same
     * surface.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private State state = State.IDLE;
    /**
     * True from onPrepared until reset, release or an error. start must see it before it calls
     * into the MediaPlayer.
     */
    private boolean prepared;
    private OnStateChangeListener listener;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            // The loop ends on its own once playback is paused, stopped or complete.
            if (state != State.PLAYING) return;
            int duration = mediaPlayer.getDuration();
            if (listener != null && duration > 0) {
                // Position over duration, e.g. 15000 ms of 60000 ms gives 0.25. A duration of zero
                // or less skips the report but keeps the loop going.
                listener.onProgressUpdate(mediaPlayer.getCurrentPosition() / (float) duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public void setTextureView(MyTextureView textureView) {
        this.textureView = textureView;
        // Must be set before the view's surface is ready, or the first onSurfaceTextureAvailable
        // is missed.
        textureView.setSurfaceTextureListener(this);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    /**
     * Back to IDLE, ready for another source.
     */
    public void reset() {
        // Creates a new MediaPlayer if release dropped the old one.
        getMediaPlayer().reset();
        prepared = false;
        state = State.IDLE;
        if (listener != null) listener.onReset();
    }

    public void setDataSource(String url) {
        try {
            // A failure here is only logged, so the caller gets no signal.
            getMediaPlayer().setDataSource(url);
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            LogUtils.e("VideoPlayer", "setDataSource " + url + ": " + e);
        }
    }

    public void prepare() {
        try {
            state = State.PREPARING;
            // The player drops its surface on reset, so it gets it again for each source.
            if (surface != null) getMediaPlayer().setSurface(surface);
            // Returns at once, and onPrepared runs when the source is ready.
            getMediaPlayer().prepareAsync();
        } catch (IllegalStateException e) {
            onError();
        }
    }

    /**
     * Plays, or goes on playing after a pause or the end; before the video is ready it only
     * undoes a pause, and the video starts when ready.
     */
    public void start() {
        if (!prepared) {
            // Turning PAUSE back into PREPARING lets onPrepared start playback.
            if (state == State.PAUSE) state = State.PREPARING;
            return;
        }
        mediaPlayer.start();
        state = State.PLAYING;
        // Dropping any pending update first keeps a single progress loop when start is called
        // twice.
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    public void pause() {
        if (state == State.PLAYING) {
            mediaPlayer.pause();
        } else if (state != State.PREPARING) {
            return;
        }
        state = State.PAUSE;
        if (listener != null) listener.onPause();
    }

    public void release() {
        // Progress stops before the player is freed, so the Runnable never reaches a released
        // player.
        handler.removeCallbacks(progressUpdate);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceTexture != null) {
            surface.release();
            surfaceTexture.release();
            surface = null;
            surfaceTexture = null;
        }
        prepared = false;
        state = State.IDLE;
    }

    private MediaPlayer getMediaPlayer() {
        // Listeners are attached once per player instance, and a new player after release gets
        // them again.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnInfoListener(this::onInfo);
            mediaPlayer.setOnCompletionListener(mp -> onComplete());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onError();
                // Returning true tells MediaPlayer the error is handled, so the completion
                // listener is not called for it.
                return true;
            });
        }
        return mediaPlayer;
    }

    private void onPrepared(MediaPlayer mp) {
        prepared = true;
        // A pause while preparing keeps the video paused until start().
        if (state == State.PREPARING) {
            start();
        }
    }

    private boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && listener != null) {
            listener.onRenderingStart();
        }
        // Returning false leaves the info event unhandled for MediaPlayer.
        return false;
    }

    private void onComplete() {
        // The progress loop sees a state other than PLAYING and stops.
        state = State.COMPLETE;
        if (listener != null) listener.onComplete();
    }

    private void onError() {
        // Clears prepared, so start does nothing until a new source is prepared.
        prepared = false;
        state = State.STOP;
        if (listener != null) listener.onStop();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        if (surfaceTexture == null) {
            // The first surface may come after prepare(): the player gets it at once.
            surfaceTexture = surface;
            this.surface = new Surface(surface);
            getMediaPlayer().setSurface(this.surface);
        } else {
            // The view was moved: it takes back the surface the video is drawn on.
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Kept for the view's next parent; release() frees it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
