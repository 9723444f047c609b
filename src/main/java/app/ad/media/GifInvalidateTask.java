/*
 * Runnable that only marks the view as needing an update; it draws nothing itself.
 */
package app.ad.media;

import com.cmcm.ad.ui.view.widget.GifImageView;

public class GifInvalidateTask implements Runnable {
	public final GifImageView view;

	public GifInvalidateTask(GifImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		GifImageView.setNeedsUpdate(view, true);
	}
}
