/*
 * Runnable that shows the view's current GIF bitmap, skipping it when it is null or already
 * recycled, so a recycled bitmap is never set on the view.
 */
package app.ad.media;

import com.cmcm.ad.ui.view.widget.GifImageView;

public class GifBitmapUpdater implements Runnable {
	public final GifImageView view;

	public GifBitmapUpdater(GifImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (GifImageView.getCurrentBitmap(view) != null && !GifImageView.getCurrentBitmap(view).isRecycled())
			view.setImageBitmap(GifImageView.getCurrentBitmap(view));
	}
}
