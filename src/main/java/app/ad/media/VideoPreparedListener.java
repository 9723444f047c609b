/*
 * Handles the end of preparation for a FixedTextureVideoView's player. It sets current state 2,
 * allows pause and seeking both ways, notifies the view's prepared listener and enables the
 * controller. It then stores the video size and applies any pending seek. If the target state is
 * 3, playback starts; otherwise, a paused video that has a seek or progress shows the controller
 * with no timeout.
 */
package app.ad.media;

import android.media.MediaPlayer;
import android.os.Build;

import com.cmcm.ad.ui.view.widget.FixedTextureVideoView;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final FixedTextureVideoView view;

    public VideoPreparedListener(FixedTextureVideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        FixedTextureVideoView.setCurrentState(view, 2);
        FixedTextureVideoView.setCanSeekForward(view, true);
        FixedTextureVideoView.setCanSeekBack(view, true);
        FixedTextureVideoView.setCanPause(view, true);
        if (FixedTextureVideoView.getOnPreparedListener(view) != null) {
            FixedTextureVideoView.getOnPreparedListener(view).onPrepared(FixedTextureVideoView.getMediaPlayer(view));
        }
        if (FixedTextureVideoView.getMediaController(view) != null) {
            FixedTextureVideoView.getMediaController(view).setEnabled(true);
        }
        // The size is read from the player and stored before the checks below read it back through
        // the view.
        FixedTextureVideoView.setVideoWidth(view, mediaPlayer.getVideoWidth());
        FixedTextureVideoView.setVideoHeight(view, mediaPlayer.getVideoHeight());
        int position = FixedTextureVideoView.getSeekWhenPrepared(view);
        // A pending seek position of 0 is skipped.
        if (position != 0) {
            view.seekTo(position);
        }
        if (FixedTextureVideoView.getVideoWidth(view) != 0 && FixedTextureVideoView.getVideoHeight(view) != 0) {
            // setDefaultBufferSize is called only on SDK levels above ICE_CREAM_SANDWICH; it sizes
            // the texture buffers to the video.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                view.getSurfaceTexture().setDefaultBufferSize(FixedTextureVideoView.getVideoWidth(view), FixedTextureVideoView.getVideoHeight(view));
            }
            if (FixedTextureVideoView.getTargetState(view) == 3) {
                view.start();
                if (FixedTextureVideoView.getMediaController(view) != null) {
                    FixedTextureVideoView.getMediaController(view).show();
                }
            } else if (!view.isPlaying() && (position != 0 || view.getCurrentPosition() > 0) && FixedTextureVideoView.getMediaController(view) != null) {
                FixedTextureVideoView.getMediaController(view).show(0);
            }
        } else if (FixedTextureVideoView.getTargetState(view) == 3) {
            view.start();
        }
    }
}
