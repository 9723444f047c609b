package com.special.connector.clean;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Junk clean's background pre-scan, served at /clean/service (app.clean.provider.CleanServiceProvider).
 */
public interface ICleanProvider extends IProvider {

    void startPreScan(Context context);

    void stopPreScan(Context context);

    long getPreCleanSize();

    long getLastCleanTime();
}
