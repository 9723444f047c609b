/*
 * Info listener that forwards each player info event, unchanged, to the view's registered info
 * listener when one exists.
 */
package app.ad.media;

import android.media.MediaPlayer;

import com.cmcm.ad.ui.view.widget.FixedTextureVideoView;

public class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final FixedTextureVideoView view;

    public VideoInfoListener(FixedTextureVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (FixedTextureVideoView.getOnInfoListener(view) != null) {
            FixedTextureVideoView.getOnInfoListener(view).onInfo(mp, what, extra);
        }
        // Returns true even with no listener, ignoring the forwarded listener's own result.
        return true;
    }
}
