package com.special.connector.cpu;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * CPU cooler, served at /cpu/CpuNormalActivity (cpu.ui.CpuProvider).
 */
public interface ICpuPovider extends IProvider {

    void startCpuActivity(Context context, int pid);
}
