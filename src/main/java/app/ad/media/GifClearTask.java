/*
 * Runnable that releases GIF playback state: it recycles the current bitmap if there is one, then
 * nulls the bitmap, decoder and animation-thread references and marks the view as not animating.
 */
package app.ad.media;

import com.cmcm.ad.ui.view.widget.GifImageView;

public class GifClearTask implements Runnable {
	public final GifImageView view;

	public GifClearTask(GifImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (GifImageView.getCurrentBitmap(view) != null)
			GifImageView.getCurrentBitmap(view).recycle();
		GifImageView.setCurrentBitmap(view, null);
		GifImageView.setDecoder(view, null);
		GifImageView.setAnimationThread(view, null);
		GifImageView.setAnimating(view, false);
	}
}
