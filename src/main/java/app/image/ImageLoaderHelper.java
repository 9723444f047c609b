package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import e.n.a.b.d_2;
import e.n.a.b.f_2;
import e.n.a.b.h_2;

public class ImageLoaderHelper {
    /**
     * Shared by cachedOptions and uncachedOptions, so a change to it affects both. diskOnlyOptions
     * has its own instance.
     */
    public static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    public static final d_2 cachedOptions = new d_2.a_2()
            .a(true)
            .c(true)
            .a(decodeOptions)
            .a(new e.n.a.b.c.b_2(250))
            .a();
    public static final d_2 uncachedOptions = new d_2.a_2()
            .a(false)
            .c(false)
            .a(decodeOptions)
            .a();

    public static final d_2 diskOnlyOptions = new d_2.a_2()
            .a(true)
            .c(false)
            .a(new BitmapFactory.Options())
            .a();


    public static Bitmap loadBitmap(String str, int i) {
        // When this check on f_2.b() fails, initImageLoader runs first with the application
        // context.
        if (!f_2.b().c()) {
            Context appContext = AppContextHolder.getAppContext();
            initImageLoader(appContext);
        }

        d_2 options;

        // Modes other than 2 and 4, including 3, use cachedOptions.
        switch (i) {
            case 1:
                options = cachedOptions;
                break;
            case 2:
                options = uncachedOptions;
                break;
            case 4:
                options = diskOnlyOptions;
                break;
            default:
                options = cachedOptions;
                break;
        }

        return f_2.b().a(str, options);
    }


    public static void initImageLoader(Context context) {
        // A null context skips setup silently, and loadBitmap still goes on.
        if (context == null) {
            return;
        }

        h_2.a_2 config = new h_2.a_2(context);
        f_2.b().a(config.a());
    }
}
