/*
 * An ImageListener that ignores both responses and errors; ImageLoaderManager keeps one in
 * responseListener.
 */
package app.image.cache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.VolleyError;

public class NoopImageListener implements ImageLoader.ImageListener {
    public final ImageLoaderManager owner;

    public NoopImageListener(ImageLoaderManager imageLoaderManager) {
        this.owner = imageLoaderManager;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
    }    
}
