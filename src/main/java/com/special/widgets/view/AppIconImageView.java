package com.special.widgets.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.image.cache.ImageLoaderManager;

/**
 * An icon that shows its default image until the icon it was asked for has loaded: an app's own
 * icon (by package name) or an image from a URL.
 */
public class AppIconImageView extends ImageView {
    public int defaultImageResId;

    public AppIconImageView(Context context) {
        this(context, null);
    }

    public AppIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        setImageResource(resId);
    }

    /**
     * defaultResId, when not 0, replaces the default image; isPackage says that source is an
     * installed app's package name rather than a URL.
     */
    public void loadIcon(String source, int defaultResId, Boolean isPackage) {
        if (defaultResId != 0) {
            setDefaultImageResId(defaultResId);
        }
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (Boolean.TRUE.equals(isPackage)) {
            try {
                setImageDrawable(getContext().getPackageManager().getApplicationIcon(source));
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed: the default image stays.
            }
            return;
        }
        ImageLoaderManager.setContext(getContext().getApplicationContext());
        ImageLoaderManager.getInstance().displayImage(this, source);
    }
}
