package com.special.connector.locker;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The lock screen's service, at ARouter path /locker/service (locker.provider.LockerProviderImpl).
 */
public interface ILockerProvider extends IProvider {

    /** Whether a lock screen is showing. */
    boolean isLockEnabled();

    /** The function last picked on the lock screen (1 cooler, 2 clean, 3 boost), 0 for none. */
    byte getLockerStyle();
}
