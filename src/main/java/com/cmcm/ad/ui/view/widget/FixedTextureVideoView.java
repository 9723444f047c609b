package com.cmcm.ad.ui.view.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import app.ad.media.VideoBufferListener;
import app.ad.media.VideoCompletionListener;
import app.ad.media.VideoErrorListener;
import app.ad.media.VideoInfoListener;
import app.ad.media.VideoPreparedListener;
import app.ad.media.VideoSizeChangeListener;
import app.ad.media.VideoSurfaceListener;

/**
 * A video ad's player on a TextureView (a VideoView that keeps a fixed size): it opens the video
 * once the surface exists and the player through the app.ad.media listeners. States: -1 error,
 * 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public class FixedTextureVideoView extends TextureView implements MediaController.MediaPlayerControl {
    private final String logTag = "FixedTextureVideoView";
    private Uri uri;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private MediaController mediaController;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private int currentState;
    private int targetState;
    private int videoWidth;
    private int videoHeight;
    private int fixedWidth;
    private int fixedHeight;
    private int seekWhenPrepared;
    private int currentBufferPercentage;
    private boolean canPause;
    private boolean canSeekBack;
    private boolean canSeekForward;

    public FixedTextureVideoView(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new VideoSurfaceListener(this));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        seekWhenPrepared = 0;
        openVideo(this);
        requestLayout();
        invalidate();
    }

    public void setMediaController(MediaController controller) { mediaController = controller; }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) { onPreparedListener = l; }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) { onCompletionListener = l; }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) { onErrorListener = l; }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) { onInfoListener = l; }

    /** Opens the video when both the address and the surface are there. */
    public static void openVideo(FixedTextureVideoView view) {
        if (view.uri == null || view.surface == null) {
            return;
        }
        view.release(false);
        try {
            MediaPlayer player = new MediaPlayer();
            view.mediaPlayer = player;
            player.setOnPreparedListener(new VideoPreparedListener(view));
            player.setOnVideoSizeChangedListener(new VideoSizeChangeListener(view));
            player.setOnCompletionListener(new VideoCompletionListener(view));
            player.setOnErrorListener(new VideoErrorListener(view));
            player.setOnInfoListener(new VideoInfoListener(view));
            player.setOnBufferingUpdateListener(new VideoBufferListener(view));
            view.currentBufferPercentage = 0;
            player.setDataSource(view.getContext(), view.uri);
            player.setSurface(view.surface);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            view.currentState = 1;
        } catch (Exception e) {
            view.currentState = -1;
            view.targetState = -1;
            if (view.onErrorListener != null) {
                view.onErrorListener.onError(view.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** Keeps the view at the video's size from now on. */
    public static void updateVideoSize(FixedTextureVideoView view, int width, int height) {
        view.fixedWidth = width;
        view.fixedHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(getDefaultSize(fixedWidth, widthMeasureSpec), getDefaultSize(fixedHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void release(boolean clearTarget) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTarget) {
                targetState = 0;
            }
        }
    }

    private boolean inPlaybackState() {
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    @Override
    public void start() {
        if (inPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        targetState = 3;
    }

    @Override
    public void pause() {
        if (inPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    @Override
    public int getDuration() { return inPlaybackState() ? mediaPlayer.getDuration() : -1; }

    @Override
    public int getCurrentPosition() { return inPlaybackState() ? mediaPlayer.getCurrentPosition() : 0; }

    @Override
    public void seekTo(int msec) {
        if (inPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() { return inPlaybackState() && mediaPlayer.isPlaying(); }

    @Override
    public int getBufferPercentage() { return mediaPlayer != null ? currentBufferPercentage : 0; }

    @Override
    public boolean canPause() { return canPause; }

    @Override
    public boolean canSeekBackward() { return canSeekBack; }

    @Override
    public boolean canSeekForward() { return canSeekForward; }

    @Override
    public int getAudioSessionId() { return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0; }

    public static String getLogTag(FixedTextureVideoView v) { return v.logTag; }

    public static MediaController getMediaController(FixedTextureVideoView v) { return v.mediaController; }

    public static MediaPlayer getMediaPlayer(FixedTextureVideoView v) { return v.mediaPlayer; }

    public static MediaPlayer.OnPreparedListener getOnPreparedListener(FixedTextureVideoView v) { return v.onPreparedListener; }

    public static MediaPlayer.OnCompletionListener getOnCompletionListener(FixedTextureVideoView v) { return v.onCompletionListener; }

    public static MediaPlayer.OnErrorListener getOnErrorListener(FixedTextureVideoView v) { return v.onErrorListener; }

    public static MediaPlayer.OnInfoListener getOnInfoListener(FixedTextureVideoView v) { return v.onInfoListener; }

    public static int getSeekWhenPrepared(FixedTextureVideoView v) { return v.seekWhenPrepared; }

    public static Surface getSurface(FixedTextureVideoView v) { return v.surface; }

    public static void setSurface(FixedTextureVideoView v, Surface surface) { v.surface = surface; }

    public static int getTargetState(FixedTextureVideoView v) { return v.targetState; }

    public static void setTargetState(FixedTextureVideoView v, int state) { v.targetState = state; }

    public static void setCurrentState(FixedTextureVideoView v, int state) { v.currentState = state; }

    public static int getVideoWidth(FixedTextureVideoView v) { return v.videoWidth; }

    public static void setVideoWidth(FixedTextureVideoView v, int width) { v.videoWidth = width; }

    public static int getVideoHeight(FixedTextureVideoView v) { return v.videoHeight; }

    public static void setVideoHeight(FixedTextureVideoView v, int height) { v.videoHeight = height; }

    public static void setCanPause(FixedTextureVideoView v, boolean can) { v.canPause = can; }

    public static void setCanSeekBack(FixedTextureVideoView v, boolean can) { v.canSeekBack = can; }

    public static void setCanSeekForward(FixedTextureVideoView v, boolean can) { v.canSeekForward = can; }

    public static void setCurrentBufferPercentage(FixedTextureVideoView v, int percent) { v.currentBufferPercentage = percent; }
}
