package com.special.connector.home;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The home module's service, at ARouter path /home/service.
 */
public interface IHomeProvider extends IProvider {

    void openPage(Activity activity, String className);

    /**
     * Shows the weather tab of home on the given city.
     */
    void openCity(Activity activity, String cityId);

    boolean isSpeedButtonRed();

    boolean isCoolerButtonRed();

    boolean isCleanButtonRed();

    void requestCleanClear(Context context);

    boolean isHomeSupported();

    boolean isHomeActive();

    boolean isHomeVisible();
}
