package app.image.cache;

import android.widget.ImageView;

import e.b.a.a.m;
import e.b.a.x;

public class ImageViewLoadListener implements m.d_2 {
    public final ImageLoaderManager owner;
    public final ImageView imageView;
    
    public ImageViewLoadListener(ImageLoaderManager owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void a(x volleyError) {
    }

    /**
     * Errors leave the view untouched; the bitmap is set only when present, and the boolean is
     * ignored.
     */
    @Override
    public void a(m.c_2 response, boolean b) {
        if (response != null && response.b() != null) {
            imageView.setImageBitmap(response.b());
        }
    }
}
