package com.ex.boost.process.util;

import android.os.Parcelable;

/** The phone's memory as the boost screens show it. */
public interface IPhoneMemoryInfo extends Parcelable {
    long getTotalMemory();

    long getAvailableMemory();

    int getUsedPercent();
}
