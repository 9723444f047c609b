package com.special.connector.boost;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.evmetor.values.ValuesProvider;

/**
 * Phone boost, served at /boost/ProcessManagerActivity (boost.route.BoostProvider).
 */
public interface IBoostProvider extends IProvider {

    void startProcessManager(Context context, int pid);

    long getCleanSize();

    long getCleanTime();

    ValuesProvider getTemperatureProvider();

    int getMemoryUsedPercent();
}
