package ad.download.ui.util;

import android.view.View;
import android.view.ViewGroup;

/** Sets a view's height; a mode below 0 keeps the width its layout gives. */
public final class ViewHeightSetter {
    public static void setHeight(View view, int mode, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (mode >= 0) {
            params.width = mode;
        }
        params.height = height;
        view.setLayoutParams(params);
    }
}
