package app.content.news.ui.ad;

import android.content.Context;

import app.content.feed.core.ad.PrimaryAdStyle;

/**
 * The header ad of a result-page news feed: the primary card with 16dp of padding, sized for the
 * list's screen.
 */
public class AdShowListener extends PrimaryAdStyle {

    public AdShowListener(Context context) {
        super(0, (int) (16 * context.getResources().getDisplayMetrics().density));
    }
}
