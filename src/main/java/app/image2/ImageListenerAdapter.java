package app.image2;

import e.b.a.a.m;
import e.b.a.x;

/**
 * Both callbacks are empty, so any response or error delivered through this adapter is dropped.
 */
public class ImageListenerAdapter implements m.d_2 {
    public final ImageLoaderManager manager;

    public ImageListenerAdapter(ImageLoaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(x error) {}

    @Override
    public void a(m.c_2 response, boolean isImmediate) {}
}
