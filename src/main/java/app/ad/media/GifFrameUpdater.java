/*
 * Runnable that shows the decoder's first frame on the view, and does nothing when there is no
 * decoder or no decoded frame.
 */
package app.ad.media;

import com.cmcm.ad.ui.view.widget.GifImageView;

public class GifFrameUpdater implements Runnable {
	public final GifImageView view;

	public GifFrameUpdater(GifImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (null != GifImageView.getDecoder(view) && GifImageView.getDecoder(view).getFrame(0) != null)
			view.setImageBitmap(GifImageView.getDecoder(view).getFrame(0));
	}
}
