/*
 * Handles a MediaPlayer error for the video view. It logs both codes, sets the current and target
 * state to -1, hides any controller, and then offers the error to the view's own error listener.
 */
package app.ad.media;

import android.media.MediaPlayer;

import com.cmcm.ad.ui.view.widget.FixedTextureVideoView;

import app.ads.sdk.debug.log.core.AdLog;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
	public final FixedTextureVideoView view;

	public VideoErrorListener(FixedTextureVideoView view) {
		this.view = view;
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int framework_err, int impl_err) {
		AdLog.log(FixedTextureVideoView.getLogTag(view), "Error: " + framework_err + "," + impl_err);

		FixedTextureVideoView.setCurrentState(view, -1);
		FixedTextureVideoView.setTargetState(view, -1);
		if (FixedTextureVideoView.getMediaController(view) != null) {
			FixedTextureVideoView.getMediaController(view).hide();
		}
		// If that listener reports the error as handled, completion is not signalled.
		if ((FixedTextureVideoView.getOnErrorListener(view) != null) && FixedTextureVideoView.getOnErrorListener(view).onError(FixedTextureVideoView.getMediaPlayer(view), framework_err, impl_err))
			return true;
		// Otherwise the completion listener runs, and any exception it throws is swallowed.
		try {
			if (FixedTextureVideoView.getOnCompletionListener(view) != null)
				FixedTextureVideoView.getOnCompletionListener(view).onCompletion(FixedTextureVideoView.getMediaPlayer(view));
		} catch (Exception e) {
		}
		// Returning true tells MediaPlayer the error is handled, so MediaPlayer does not call its
		// OnCompletionListener itself.
		return true;
	}
}
