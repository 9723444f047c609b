package app.image.cache;

import com.cmcm.ad.ui.bitmapcache.AsynCircleImageView;

import e.b.a.a.m;
import e.b.a.x;

/**
 * Load errors are ignored. A null response or bitmap leaves the view unchanged; otherwise the view
 * shows a circular copy.
 */
public class CircleImageLoadListener implements m.d_2 {
    public final AsynCircleImageView imageView;

    public CircleImageLoadListener(AsynCircleImageView view) {
        imageView = view;
    }
    
    @Override
    public void a(x volleyError) {
    }

    @Override
    public void a(m.c_2 response, boolean b) {
        if (response != null && response.b() != null) {
            imageView.setImageBitmap(imageView.toCircleBitmap(response.b()));
        }
    }
}
