/*
 * Puts a Volley image result into a plain ImageView for ImageLoaderManager.displayImage; errors
 * leave the view unchanged.
 */
package app.image.cache;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.VolleyError;

public class ImageViewLoadListener implements ImageLoader.ImageListener {
    public final ImageLoaderManager owner;
    public final ImageView imageView;
    
    public ImageViewLoadListener(ImageLoaderManager owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // The immediate first callback can carry no bitmap while the network fetch runs; it is
        // skipped, and the later callback sets the image.
        if (response != null && response.getBitmap() != null) {
            imageView.setImageBitmap(response.getBitmap());
        }
    }
}
