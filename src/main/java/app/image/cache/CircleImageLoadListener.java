/*
 * Sets a Volley image result on an AsynCircleImageView, rounded through the view's toCircleBitmap.
 * Errors are ignored.
 */
package app.image.cache;

import com.cmcm.ad.ui.bitmapcache.AsynCircleImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.VolleyError;

public class CircleImageLoadListener implements ImageLoader.ImageListener {
    public final AsynCircleImageView imageView;

    public CircleImageLoadListener(AsynCircleImageView view) {
        imageView = view;
    }
    
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley may first answer with no bitmap while the request is running; that call is
        // skipped, and the later one fills the view.
        if (response != null && response.getBitmap() != null) {
            imageView.setImageBitmap(imageView.toCircleBitmap(response.getBitmap()));
        }
    }
}
