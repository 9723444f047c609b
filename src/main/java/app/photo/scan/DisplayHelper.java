package app.photo.scan;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.special.base.application.BaseApplication;
import com.special.picturerecovery.R;

public class DisplayHelper {

    /**
     * Both option sets are built with the same settings but kept as separate instances.
     */
    public static e.n.a.b.d_2 imageOptions;
    public static e.n.a.b.d_2 videoOptions;

    static {
        e.n.a.b.d_2.a_2 imageOptionsBuilder = new e.n.a.b.d_2.a_2();
        imageOptionsBuilder.a(true);
        imageOptionsBuilder.b(false);
        imageOptionsBuilder.a(e.n.a.b.a.e_2.EXACTLY);
        imageOptionsBuilder.a(R.drawable.photo_empty);
        imageOptionsBuilder.d(true);
        imageOptions = imageOptionsBuilder.a();

        e.n.a.b.d_2.a_2 builder = new e.n.a.b.d_2.a_2();
        builder.a(true);
        builder.b(false);
        builder.a(e.n.a.b.a.e_2.EXACTLY);
        builder.a(R.drawable.photo_empty);
        builder.d(true);
        videoOptions = builder.a();
    }

    /**
     * Note that height comes before width in the parameter order.
     */
    public static void displayImage(String path, ImageView view, e.n.a.b.d_2 options, boolean fromDataLoad, int height, int width) {
        displayImageWithListener(path, view, options, fromDataLoad, height, width, null);
    }

    public static void displayImageWithListener(String path, ImageView view, e.n.a.b.d_2 options, boolean fromDataLoad, int height, int width, e.n.a.b.f.a_2 listener) {
        // Without options, fromDataLoad picks videoOptions and otherwise imageOptions.
        if (options == null) {
            if (fromDataLoad) {
                options = videoOptions;
            } else {
                options = imageOptions;
            }
        }

        // A null or empty path only sets the options' drawable, and no loader setup or load
        // happens.
        if (path == null || path.equals("")) {
            view.setImageDrawable(options.c(view.getResources()));
            return;
        }
        if (!e.n.a.b.f_2.b().c()) {
            initLoader();
        }
        if (fromDataLoad) {
            // Only absolute paths starting with "/" are rewritten; any other string is passed on
            // unchanged.
            if (path.startsWith("/")) {
                path = e.n.a.b.d.c_2.a_2.VIDEO.d(path);
            }
        } else {
            if (path.startsWith("/")) {
                path = "file://" + path;
            }
        }
        e.n.a.b.f_2.b().a(path, new e.n.a.b.e.a_2(view, true, height, width), options, listener, null);
    }

    public static void initLoader() {
        Context context = BaseApplication.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Half the screen in each dimension, e.g. 1080x2340 gives 540x1170.
        int width = displayMetrics.widthPixels / 2;
        int height = displayMetrics.heightPixels / 2;
        e.n.a.b.h_2.a_2 config = new e.n.a.b.h_2.a_2(context);
        config.a(width, height);

        config.a(new e.n.a.b.d.b_2(context));
        e.n.a.b.h_2 configuration = config.a();
        e.n.a.b.f_2.b().a(configuration);
    }
}
