/*
 * Starts the locker module. The first initialize call registers a ScreenOnOffReceiver and creates
 * the PhoneStateMonitor, and every call queues a weather load on a background thread.
 */
package locker.startup;

import android.content.Context;

import app.background2.BackgroundThread2;
import app.screen.PhoneStateMonitor;

import com.special.locker.receiver.ScreenOnOffReceiver;

/**
 * 锁屏模块启动入口。
 */
public class LockerBootstrap {

    public static boolean initialized;

    /** 幂等注册锁屏接收器 + 监听器（仅首次），延迟任务每次都重新挂上 */
    public static void initialize(Context context) {
        if (!initialized) {
            ScreenOnOffReceiver screenReceiver = new ScreenOnOffReceiver();
            screenReceiver.register(context);
            PhoneStateMonitor.getInstance(context);
            // Set only after both steps return, so if register throws, the next call tries again.
            initialized = true;
        }
        scheduleDelayedInit();
    }

    public static void scheduleDelayedInit() {
        // 延迟 2 秒加载天气数据
        BackgroundThread2.postDelayed(new WeatherLoadTask(), 2000L);
    }
}
