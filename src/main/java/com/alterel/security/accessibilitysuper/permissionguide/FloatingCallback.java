package com.alterel.security.accessibilitysuper.permissionguide;

import android.view.View;

/**
 * What FloatingActivity shows and tells: the guide view and the activity's life.
 */
public interface FloatingCallback {
    View getView();

    void onCreate();

    void onClick(int viewId);

    void onDestroy();
}
