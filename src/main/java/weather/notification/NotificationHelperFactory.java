/*
 * A LazySingleton whose create method builds a new PermanentWeatherNotification as the lazily
 * created instance.
 */
package weather.notification;

import app.screen.LazySingleton;

/**
 * 懒加载方式获取全局唯一实例
 */
public final class NotificationHelperFactory extends LazySingleton<PermanentWeatherNotification> {

    @Override
    public PermanentWeatherNotification create() {
        return new PermanentWeatherNotification();
    }
}
