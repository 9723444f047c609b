/*
 * Exposes the lock-screen state to other modules as an ARouter service. Each answer is read from
 * static fields on BaseLockActivity at call time, so no state is kept in this class.
 */
package locker.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.connector.locker.ILockerProvider;
import com.special.locker.ui.BaseLockActivity;

/**
 * 锁屏服务的跨模块实现，经 "/locker/service" 路由暴露。
 */
@Route(path = "/locker/service")
public class LockerProviderImpl implements ILockerProvider {

    @Override
    public void init(Context context) {
    }

    @Override public boolean isLockEnabled() {
        return BaseLockActivity.lockEnabled;
    }

    @Override public byte getLockerStyle() {
        return BaseLockActivity.lockerStyle;
    }
}
