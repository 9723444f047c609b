/*
 * Passes MediaPlayer buffering progress to the video view by storing the reported percentage,
 * which MediaPlayer gives in the range 0 to 100.
 */
package app.ad.media;

import android.media.MediaPlayer;

import com.cmcm.ad.ui.view.widget.FixedTextureVideoView;

public class VideoBufferListener implements MediaPlayer.OnBufferingUpdateListener {
	public final FixedTextureVideoView view;

	public VideoBufferListener(FixedTextureVideoView view) {
		this.view = view;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		FixedTextureVideoView.setCurrentBufferPercentage(view, percent);
	}
}
