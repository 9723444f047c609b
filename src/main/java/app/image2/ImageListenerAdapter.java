package app.image2;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.VolleyError;

/**
 * Both callbacks are empty, so any response or error delivered through this adapter is dropped.
 */
public class ImageListenerAdapter implements ImageLoader.ImageListener {
    public final ImageLoaderManager manager;

    public ImageListenerAdapter(ImageLoaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {}

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {}
}
