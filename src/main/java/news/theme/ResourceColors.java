package news.theme;

import app.background3.AppUtils;

/**
 * Colours of the news pages, read from the app's resources.
 */
public class ResourceColors {

    public static int getColor(int resId) {
        return AppUtils.getContext().getResources().getColor(resId);
    }
}
