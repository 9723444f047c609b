/*
 * Ties the video view's playback to its TextureView surface. When the texture appears, it is
 * wrapped in a Surface and the video is opened. When the texture goes away, the Surface is
 * released, any controller is hidden and the view is released with release(true).
 */
package app.ad.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.cmcm.ad.ui.view.widget.FixedTextureVideoView;

public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
	public final FixedTextureVideoView view;

	public VideoSurfaceListener(FixedTextureVideoView view) {
		this.view = view;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
		FixedTextureVideoView.setSurface(view, new Surface(surface));
		FixedTextureVideoView.openVideo(view);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
		// Playback restarts on resize only with a player, a target state of 3 and a non-zero size;
		// a pending seek position other than 0 is applied first.
		boolean isValidState = FixedTextureVideoView.getTargetState(view) == 3;
		boolean hasValidSize = (w > 0) && (h > 0);
		if ((FixedTextureVideoView.getMediaPlayer(view) != null) && isValidState && hasValidSize) {
			if (FixedTextureVideoView.getSeekWhenPrepared(view) != 0)
				view.seekTo(FixedTextureVideoView.getSeekWhenPrepared(view));
			view.start();
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		if (FixedTextureVideoView.getSurface(view) != null) {
			FixedTextureVideoView.getSurface(view).release();
			FixedTextureVideoView.setSurface(view, null);
		}
		if (FixedTextureVideoView.getMediaController(view) != null) {
			FixedTextureVideoView.getMediaController(view).hide();
		}
		view.release(true);
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
}
