/*
 * Completion listener for a FixedTextureVideoView's player. It sets both the view's current and
 * target state to 5, hides the media controller if one exists, then forwards the event to the
 * view's own completion listener, if one is set.
 */
package app.ad.media;

import android.media.MediaPlayer;

import com.cmcm.ad.ui.view.widget.FixedTextureVideoView;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FixedTextureVideoView view;

    public VideoCompletionListener(FixedTextureVideoView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        FixedTextureVideoView.setCurrentState(view, 5);
        FixedTextureVideoView.setTargetState(view, 5);
        if (FixedTextureVideoView.getMediaController(view) != null) {
            FixedTextureVideoView.getMediaController(view).hide();
        }
        if (FixedTextureVideoView.getOnCompletionListener(view) != null) {
            // Passes the view's stored player, not the callback argument.
            FixedTextureVideoView.getOnCompletionListener(view).onCompletion(FixedTextureVideoView.getMediaPlayer(view));
        }
    }
}
