/*
 * Size-change listener for a FixedTextureVideoView's player. It stores the player's current width
 * and height on the view. Only when both are nonzero does it resize the surface texture buffer,
 * request a new layout, pass the size to updateVideoSize and log it.
 */
package app.ad.media;

import android.media.MediaPlayer;
import android.os.Build;

import com.cmcm.ad.ui.view.widget.FixedTextureVideoView;

import app.ads.sdk.debug.log.core.AdLog;

public class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final FixedTextureVideoView view;

    public VideoSizeChangeListener(FixedTextureVideoView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // The size comes from the player's getters, not from the callback's width and height
        // arguments.
        FixedTextureVideoView.setVideoWidth(view, mediaPlayer.getVideoWidth());
        FixedTextureVideoView.setVideoHeight(view, mediaPlayer.getVideoHeight());
        if (FixedTextureVideoView.getVideoWidth(view) != 0 && FixedTextureVideoView.getVideoHeight(view) != 0) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The buffer is resized only on SDK levels above ICE_CREAM_SANDWICH.
                view.getSurfaceTexture().setDefaultBufferSize(FixedTextureVideoView.getVideoWidth(view), FixedTextureVideoView.getVideoHeight(view));
            }
            // A new layout lets the view measure itself against the new video size.
            view.requestLayout();
            FixedTextureVideoView.updateVideoSize(view, FixedTextureVideoView.getVideoWidth(view), FixedTextureVideoView.getVideoHeight(view));
            AdLog.log(FixedTextureVideoView.getLogTag(view), String.format("OnVideoSizeChangedListener, mVideoWidth=%d,mVideoHeight=%d", FixedTextureVideoView.getVideoWidth(view), FixedTextureVideoView.getVideoHeight(view)));
        }
    }
}
