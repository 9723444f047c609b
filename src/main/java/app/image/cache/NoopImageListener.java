package app.image.cache;

import e.b.a.a.m;
import e.b.a.x;

/**
 * The default responseListener for ImageLoaderManager; it ignores both successes and errors.
 */
public class NoopImageListener implements m.d_2 {
    public final ImageLoaderManager owner;

    public NoopImageListener(ImageLoaderManager imageLoaderManager) {
        this.owner = imageLoaderManager;
    }

    @Override
    public void a(x volleyError) {
    }

    @Override
    public void a(m.c_2 response, boolean isImmediate) {
    }    
}
